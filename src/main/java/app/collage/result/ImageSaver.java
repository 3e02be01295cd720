/*
 * Runs after uCrop has written the cropped file. It decodes the file at a bounded size, applies
 * the EXIF rotation, and draws a tinted mask and frame over it when the grid is square. It then
 * saves a cover JPEG and cuts the image into rows × columns tiles, also saved as JPEGs. The tiles
 * become a ProjectRecord, which is put at the front of ProjectStore's list before that list is
 * written to its file. The tiles also replace the contents of TempFileCleaner's shared list, and
 * ResultActivity is then started. The grid size, frame style and frame color are all read from
 * EditActivity.
 */
package app.collage.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.elmevia.collagemaker.gridphotomaker.ResultActivity;
import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

import app.data.ProjectStore;
import app.model.project.ProjectRecord;
import app.util.AppFolders;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.TempFileCleaner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageSaver
        implements BitmapCropCallback {
    public final EditActivity activity;

    public ImageSaver(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
        String imagePath = resultUri.getPath();
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // This first decode only fills in outWidth and outHeight; it loads no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // Rotation stored in the EXIF data
            int degrees;
            try {
                // Flipped, transposed or unreadable orientations all fall through to 0 degrees, so
                // only the three plain rotations are corrected.
                int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                } else {
                    degrees = 0;
                }
            } catch (Exception e) {
                degrees = 0;
            }
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            float maxSide = Math.max(outWidth, outHeight);
            // Downsample images of 3600px and more
            if (maxSide >= 3600.0F) {
                // Both ratios round up, and the branches below choose the larger one. For example,
                // 8000×4500 gives ratios 3 and 2, so the sample size is 3. If the smaller side is
                // 0, its ratio is 0 and no branch matches, so the sample size stays 1.
                int widthRatio = (int) Math.ceil(outWidth / 3600.0F);
                int heightRatio = (int) Math.ceil(outHeight / 3600.0F);
                if (widthRatio < heightRatio && widthRatio >= 1) {
                    sampleSize = heightRatio;
                } else if (widthRatio >= heightRatio && heightRatio >= 1) {
                    sampleSize = widthRatio;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
            if (decoded != null) {
                // Scale images between 1800px and 3600px down to 1800px
                if (maxSide > 1800.0F && maxSide < 3600.0F) {
                    Matrix matrix = new Matrix();
                    float scale = 1800.0F / maxSide;
                    matrix.postScale(scale, scale);
                    Bitmap scaled = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix,
                            true);
                    // createBitmap can hand back the source itself, so the decoded bitmap is
                    // recycled only when a new one was made.
                    if (decoded != scaled && !decoded.isRecycled()) {
                        decoded.recycle();
                        System.gc();
                    }
                    decoded = scaled;
                }
                if (degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix,
                            true);
                    if (decoded != rotated && !decoded.isRecycled()) {
                        decoded.recycle();
                        System.gc();
                    }
                    decoded = rotated;
                }
                bitmap = AppUtils.normalizeBitmap(decoded);
            } else {
                bitmap = null;
            }
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap != null) {
            Bitmap bmap = bitmap;
            // Square grids get the selected mask drawn over the image
            if (activity.columns == activity.rows && !TextUtils.isEmpty(activity.frameStyle)
                    && !activity.frameStyle.equalsIgnoreCase("none")) {
                String maskName = activity.frameStyle;
                int maskColor = activity.frameColor;
                // The overlays are drawn on a same-size copy of the image, drawn 1:1, so the
                // decoded bitmap itself is not drawn over.
                Bitmap masked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        bitmap.getConfig());
                Canvas canvas = new Canvas(masked);
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                canvas.save();
                drawMask: {
                    Bitmap maskBitmap;
                    Bitmap frameBitmap;
                    try {
                        // The first asset's name comes from the chosen style. The second asset,
                        // opened just below, is always the same file and is drawn on top of the
                        // first.
                        String maskFile = "mask/" + maskName + "_c.png";
                        try (InputStream maskStream = MyApplication.appContext.getAssets().open(maskFile)) {
                            maskBitmap = BitmapFactory.decodeStream(maskStream);
                        }
                        try (InputStream frameStream = MyApplication.appContext.getAssets().open("mask/m1_c.png")) {
                            frameBitmap = BitmapFactory.decodeStream(frameStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                            AppUtils.tintMask(maskBitmap, maskColor);
                            canvas.restore();
                            // If either asset cannot be opened, the labeled block is left early,
                            // and masked holds just the plain copy of the image.
                            break drawMask;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppUtils.tintMask(null, maskColor);
                        canvas.restore();
                        break drawMask;
                    }
                    Bitmap tinted = AppUtils.tintMask(maskBitmap, maskColor);
                    if (tinted != null && frameBitmap != null) {
                        // Both overlays are stretched to the full image size: first the tinted
                        // mask, then the frame over it.
                        canvas.drawBitmap(tinted, new Rect(0, 0, tinted.getWidth(), tinted.getHeight()),
                                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                        canvas.drawBitmap(frameBitmap, new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight()),
                                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                        canvas.restore();
                        tinted.recycle();
                        frameBitmap.recycle();
                    } else {
                        canvas.restore();
                    }
                }
                bmap = masked;
            }
            // The cover is saved before tiling, under a name that includes the current time in
            // milliseconds.
            String path = AppFolders.getInstance().getWorkPath()
                    + "cover_"
                    + System.currentTimeMillis()
                    + ".jpg";
            AppUtils.saveBitmap(bmap, path);
            int tileCount = activity.rows * activity.columns;
            ArrayList<CellItem> list = new ArrayList<>(tileCount);
            // Tile sizes are rounded down to even numbers. For example, a 1799-pixel width over 3
            // columns gives 599, which becomes 598. Because of this, j*tileWidth+tileWidth never
            // exceeds the width, and leftover pixels at the right and bottom edges are dropped.
            int tileWidth = (int) ((float) bmap.getWidth() / activity.columns);
            int tileHeight = (int) ((float) bmap.getHeight() / activity.rows);
            if (tileWidth % 2 != 0) {
                tileWidth--;
            }

            if (tileHeight % 2 != 0) {
                tileHeight--;
            }

            // All tiles share one timestamp, and the index is appended after it. Index 3 gives
            // "<timestamp>3.jpg", so names within one save never collide.
            long timestamp = System.currentTimeMillis();
            for (int i = 0; i < activity.rows; i++) {
                for (int j = 0; j < activity.columns; j++) {
                    CellItem cellItem = new CellItem();
                    // Cells are indexed row by row: row 1, column 2 of a 3-column grid gives index
                    // 5.
                    cellItem.index = (i * activity.columns + j);
                    Bitmap bm = Bitmap.createBitmap(bmap,
                            j * tileWidth,
                            i * tileHeight,
                            tileWidth,
                            tileHeight);
                    String pfile = AppFolders.getInstance().getWorkPath()
                            + timestamp
                            + cellItem.index
                            + ".jpg";
                    AppUtils.saveBitmap(bm, pfile);
                    cellItem.path = pfile;
                    list.add(cellItem);
                    // Only the tile's file path is kept, so its pixels are freed right after
                    // saving.
                    if (null != bm && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }

            // One cell is added per loop pass, so the list is empty only when rows or columns is
            // not positive. ResultActivity is still started in that case.
            if (list.isEmpty()) {
                CommonUtils.showToast("Sorry, do not support image");
            } else {
                ProjectRecord projectRecord = new ProjectRecord();
                // This save time in milliseconds is what CreationAdapter prints as the row's date.
                projectRecord.projectId = System.currentTimeMillis();
                projectRecord.coverPath = path;
                projectRecord.column = activity.columns;
                projectRecord.row = activity.rows;
                projectRecord.pieces = list;
                ProjectStore projectStore = ProjectStore.getInstance();
                // The store's list is loaded on first use, so the add below does not hit a null
                // list.
                if (projectStore.projects == null) {
                    projectStore.loadProjects();
                }
                // Inserting at index 0 keeps the newest project first.
                projectStore.projects.add(0, projectRecord);
                projectStore.writeJsonToFile(projectStore.projects, projectStore.getProjectFilePath());
                TempFileCleaner cleaner = TempFileCleaner.getInstance();
                cleaner.clearFiles();
                cleaner.files.addAll(list);
                if (!bmap.isRecycled()) {
                    bmap.recycle();
                }
            }
            Intent intent = new Intent(activity, ResultActivity.class);
            intent.putExtra("row", activity.rows);
            intent.putExtra("col", activity.columns);
            // Started for a result with request code 101, unlike the plain start used when opening
            // a project from the list.
            activity.startActivityForResult(intent, 101);
            activity.onNavigate();
        }
    }

    @Override
    public void onCropFailure(Throwable t) {
        // A failed crop is only logged; no tiles are made and the screen does not change.
        Log.e("=======", "failed");
    }
}
