package d.d.d.o.s;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import app.util.ToastRunnable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's own small helpers: toasts, screen sizes, file text and image loader paths.
 */
public class g_2 {

    /**
     * Shows a short toast; posted to the main thread, so any thread may call it.
     */
    public static void w0(String message) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(message));
    }

    /**
     * Screen width in pixels.
     */
    public static int p0() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to pixels, rounded down.
     */
    public static int o(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The whole text of a file read as UTF-8, or null when it cannot be read.
     */
    public static String I(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The image loader's model for a file on disk: the file itself.
     */
    public static File X(String path) {
        return new File(path);
    }
}
