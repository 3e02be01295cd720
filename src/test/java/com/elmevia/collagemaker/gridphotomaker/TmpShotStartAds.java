package com.elmevia.collagemaker.gridphotomaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotStartAds {
    void shot(Class<? extends Activity> c, String name) throws Exception {
        Activity a = Robolectric.buildActivity(c).setup().visible().get();
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/build-start-ads/" + name)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void t() throws Exception {
        System.out.println("ROOT " + app.util.AppFolders.getInstance().rootPath + " " + app.util.AppFolders.getInstance().workPath);
        shot(com.elmevia.collagemaker.gridphotomaker.Splash.Exit_Activity.class, "exit.png");
        shot(com.elmevia.collagemaker.gridphotomaker.Splash.PolicyActivity.class, "policy.png");
    }
}
