package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.outcome.MeasureCallback;

/**
 * Bitmap, file and network helpers shared by the editor, the media picker and the outcome client.
 */
public class AppUtils {

    /**
     * The push service's base address, ending in '/', that post adds its path to. A setting (the
     * system property outcome.base.url, or set by the caller); while unset every post fails.
     */
    public static String serviceUrl = System.getProperty("outcome.base.url");

    /**
     * Posts the JSON to serviceUrl + path on a background thread. A 2xx answer goes to the
     * callback's onSuccess; any other answer, or a post that failed (status 0), to onFailure.
     */
    public static void post(final String path, final JSONObject json, final MeasureCallback callback) {
        new Thread(() -> {
            int status = 0;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl + path).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                }
                status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                String answer = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 200 && status < 300) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFailure(status, answer, null);
                }
            } catch (IOException e) {
                callback.onFailure(status, null, e);
            }
        }).start();
    }

    /**
     * Gives a mutable ARGB_8888 bitmap, so it can be drawn on and saved whatever it was decoded as.
     */
    public static Bitmap normalizeBitmap(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.isMutable()) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        return copy;
    }

    /**
     * Paints every visible pixel of the mask in the given colour, keeping its alpha. A null mask
     * gives null.
     */
    public static Bitmap tintMask(Bitmap mask, int color) {
        if (mask == null) {
            return null;
        }
        Bitmap tinted = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(mask, 0, 0, paint);
        return tinted;
    }

    /**
     * Writes the bitmap as a JPEG; a failed write is only logged.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file path behind a file or media content URI, or null when none can be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
