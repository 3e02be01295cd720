// Stand-in for uCrop's GestureCropImageView: shows a photo turned by the set angle and scaled to
// cover the crop rectangle, and crops the largest centred rectangle of the target ratio that the
// turned photo covers (no pinch or drag gestures).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    public TransformImageView.TransformImageListener transformListener;
    public Bitmap bitmap;
    public Uri inputUri, outputUri;
    public float angle, targetAspectRatio, maxScaleMultiplier = 10f;
    public int maxBitmapSize, maxResultImageSizeX, maxResultImageSizeY;
    public long wrapCropBoundsAnimDuration = 500;
    public boolean rotateEnabled = true;
    OverlayView overlay;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageView.TransformImageListener listener) { transformListener = listener; }
    public void setMaxScaleMultiplier(float multiplier) { maxScaleMultiplier = multiplier; }
    public void setImageToWrapCropBoundsAnimDuration(long duration) { wrapCropBoundsAnimDuration = duration; }
    public void setMaxResultImageSizeX(int size) { maxResultImageSizeX = size; }
    public void setMaxResultImageSizeY(int size) { maxResultImageSizeY = size; }
    public void setRotateEnabled(boolean enabled) { rotateEnabled = enabled; }
    public Bitmap getViewBitmap() { return bitmap; }

    /** 0 means the screen's diagonal, as in uCrop. */
    public void setMaxBitmapSize(int size) {
        if (size <= 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            size = (int) Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2));
        }
        maxBitmapSize = size;
    }

    /** The ratio is width / height; 0 or less means the photo's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (overlay != null) overlay.setTargetAspectRatio(ratio > 0 || bitmap == null ? ratio : imageRatio());
        setImageToWrapCropBounds(false);
    }

    /** Loads the photo at {@code in} (set upright from its EXIF orientation); crops go to {@code out}. */
    public void setImageUri(Uri in, Uri out) throws Exception {
        inputUri = in;
        outputUri = out;
        try {
            InputStream stream = "file".equals(in.getScheme()) ? new FileInputStream(in.getPath())
                    : getContext().getContentResolver().openInputStream(in);
            byte[] data;
            try {
                data = stream.readAllBytes();
            } finally {
                stream.close();
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            if (maxBitmapSize <= 0) setMaxBitmapSize(0);
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > maxBitmapSize) o.inSampleSize *= 2;
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, o);
            if (decoded == null) throw new IllegalArgumentException("Cannot decode " + in);
            int degrees = 0;
            try {
                int orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (Exception ignored) {
            }
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
            }
            bitmap = decoded;
            angle = 0;
            setImageBitmap(bitmap);
            setTargetAspectRatio(targetAspectRatio);
            if (transformListener != null) transformListener.onLoadComplete();
        } catch (Exception e) {
            if (transformListener != null) transformListener.onLoadFailure(e);
        }
    }

    /** Turns the photo by {@code degrees} more. */
    public void postRotate(float degrees) {
        angle += degrees;
        setImageToWrapCropBounds(false);
        if (transformListener != null) transformListener.onRotate(angle);
    }

    /** Stops a running animation; nothing animates here. */
    public void cancelAllAnimations() {}

    /** Scales and centres the turned photo so that it covers the crop rectangle. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        RectF crop = OverlayView.cropRect(getWidth(), getHeight(), ratio());
        RectF covered = coveredRect();
        float scale = crop.width() / covered.width();
        setImageMatrix(transform(scale, crop.centerX(), crop.centerY()));
        if (transformListener != null) transformListener.onScale(scale);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setImageToWrapCropBounds(false);
    }

    /**
     * Writes the crop (no larger than the max result size) to the output URI, then calls
     * {@code callback.onBitmapCropped(out, width, height)}, or {@code callback.onCropFailure(error)}.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            if (bitmap == null || outputUri == null) throw new IllegalStateException("No image loaded");
            RectF covered = coveredRect();
            float scale = 1f;
            if (maxResultImageSizeX > 0) scale = Math.min(scale, maxResultImageSizeX / covered.width());
            if (maxResultImageSizeY > 0) scale = Math.min(scale, maxResultImageSizeY / covered.height());
            int width = Math.max(1, Math.round(covered.width() * scale));
            int height = Math.max(1, Math.round(covered.height() * scale));
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(bitmap, transform(scale, width / 2f, height / 2f),
                    new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
            OutputStream out;
            if ("file".equals(outputUri.getScheme())) {
                File file = new File(outputUri.getPath());
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                out = new FileOutputStream(file);
            } else {
                out = getContext().getContentResolver().openOutputStream(outputUri);
            }
            try {
                if (!result.compress(format, quality, out)) throw new IllegalStateException("Cannot write " + outputUri);
            } finally {
                out.close();
                result.recycle();
            }
            callback.onBitmapCropped(outputUri, width, height);
        } catch (Throwable t) {
            callback.onCropFailure(t);
        }
    }

    float imageRatio() {
        return bitmap.getWidth() / (float) bitmap.getHeight();
    }

    float ratio() {
        return targetAspectRatio > 0 ? targetAspectRatio : imageRatio();
    }

    /** Size (in photo pixels) of the largest centred rectangle of the ratio inside the turned photo. */
    RectF coveredRect() {
        double rad = Math.toRadians(angle);
        float c = (float) Math.abs(Math.cos(rad)), s = (float) Math.abs(Math.sin(rad)), r = ratio();
        float h = Math.min(bitmap.getWidth() / (r * c + s), bitmap.getHeight() / (r * s + c));
        return new RectF(0, 0, h * r, h);
    }

    /** Photo centre to (cx, cy), turned by the angle and scaled. */
    Matrix transform(float scale, float cx, float cy) {
        Matrix m = new Matrix();
        m.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postRotate(angle);
        m.postScale(scale, scale);
        m.postTranslate(cx, cy);
        return m;
    }
}
