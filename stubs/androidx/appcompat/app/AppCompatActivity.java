// Stand-in for AndroidX AppCompatActivity: an Activity with a fragment manager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        super.onDestroy();
    }
}
