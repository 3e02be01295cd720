// Stand-in for AndroidX FragmentManager (shrunk name b.m.a.j): attaches fragments' views to their
// containers, running the fragment callbacks in the library's order, and tears them down.
package b.m.a;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class j {
    private final b.b.k.h activity;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public j(b.b.k.h activity) {
        this.activity = activity;
    }

    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).containerId == id) return fragments.get(i);
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Takes the fragments in the container away and attaches this one there. */
    public void replace(int containerId, Fragment fragment) {
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.containerId == containerId && old != fragment) remove(old);
        }
        ViewGroup container = activity.findViewById(containerId);
        if (container == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment " + fragment);
        }
        fragment.host = activity;
        fragment.containerId = containerId;
        fragments.add(fragment);
        Bundle saved = null;
        View view = fragment.I(activity.getLayoutInflater(), container, saved);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.T(view, saved);
        }
        fragment.E(saved);
    }

    private void remove(Fragment fragment) {
        if (fragment.view != null) {
            ViewGroup parent = (ViewGroup) fragment.view.getParent();
            if (parent != null) parent.removeView(fragment.view);
            fragment.K();
            fragment.view = null;
        }
        fragments.remove(fragment);
        fragment.host = null;
    }

    /** Called when the activity is destroyed: every fragment's view goes. */
    public void destroy() {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.view != null) {
                fragment.K();
                fragment.view = null;
            }
        }
        fragments.clear();
    }
}
