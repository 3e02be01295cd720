/*
 * When run, shows a short toast with a fixed message using the application context. Toast needs a
 * thread with a Looper, such as the main thread.
 */
package app.util;

import android.widget.Toast;

import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

public final class ToastRunnable implements Runnable {

    public final String message;

    public ToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }
}
