// Stand-in for AndroidX AppCompatActivity (shrunk name b.b.k.h): an Activity with a fragment manager.
package b.b.k;

import android.app.Activity;

public class h extends Activity {
    private final b.m.a.j fragments = new b.m.a.j(this);

    public b.m.a.j getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onDestroy() {
        fragments.destroy();
        super.onDestroy();
    }
}
