/*
 * Runs the app's real launcher screen once, without a test double for any screen. Host sets
 * mounted storage inside its own onCreate, then hands over to MyApplication. The test takes the
 * launcher class from the package manager's launch intent, so it follows whatever the manifest
 * names. It then lays the screen out, prints every visible text and draws the decor view into a
 * PNG.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a device would (the host's part): external storage mounted, MyApplication,
 * then the manifest's launcher activity. Prints the texts on the screen and writes the screen to
 * target/screen.png.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** MyApplication, started once the storage is mounted. */
    public static class Host extends MyApplication {
        @Override
        public void onCreate() {
            // This must come before super.onCreate, and here rather than in a @Before method,
            // because Robolectric creates the application before any test setup runs.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so the decor view gets a real width and height;
        // createBitmap below fails on a zero size.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        System.out.println("Started " + launcher.getName() + ", screen texts:");
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the module folder.
        File out = new File("target", "screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out);
    }

    /**
     * Walks the view tree depth first, printing a parent's text before its children's. Only shown
     * TextViews with non-empty text are printed; buttons count, since they are TextViews.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
