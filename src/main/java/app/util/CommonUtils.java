package app.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's own small helpers: toasts, screen sizes and file text.
 */
public class CommonUtils {

    /**
     * Shows a short toast; posted to the main thread, so any thread may call it.
     */
    public static void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(message));
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to pixels, rounded down.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The whole text of a file read as UTF-8, or null when it cannot be read.
     */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
