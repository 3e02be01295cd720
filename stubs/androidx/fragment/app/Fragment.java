// Stand-in for AndroidX Fragment, under the shrunk member names the app's code calls: h_2 arguments,
// m() context, w() resources, g() activity; callbacks I create view, T view created, E activity created,
// K view destroyed. The fragment manager b.m.a.j runs them.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Bundle h_2;
    public boolean F;
    // Set by the manager while the fragment is attached.
    public b.b.k.h host;
    public View view;
    public int containerId;

    public void setArguments(Bundle args) {
        h_2 = args;
    }

    public Context m() {
        return host;
    }

    public Resources w() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host.getResources();
    }

    public final b.b.k.h g() {
        return host;
    }

    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void T(View view, Bundle savedInstanceState) {
    }

    public void E(Bundle savedInstanceState) {
    }

    public void K() {
    }
}
