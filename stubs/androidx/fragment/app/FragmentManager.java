// Stand-in for AndroidX FragmentManager: attaches fragments' views to their
// containers, running the fragment callbacks in the library's order, and tears them down.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class FragmentManager {
    private final AppCompatActivity activity;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentManager(AppCompatActivity activity) {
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
        // Saved state is always null here, and only onCreateView, onViewCreated and
        // onActivityCreated run, whereas the library also calls onAttach, onCreate, onStart and
        // onResume.
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, saved);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, saved);
        }
        fragment.onActivityCreated(saved);
    }

    private void remove(Fragment fragment) {
        if (fragment.view != null) {
            ViewGroup parent = (ViewGroup) fragment.view.getParent();
            if (parent != null) parent.removeView(fragment.view);
            fragment.onDestroyView();
            fragment.view = null;
        }
        fragments.remove(fragment);
        fragment.host = null;
    }

    /** Called when the activity is destroyed: every fragment's view goes. */
    public void destroy() {
        // Only onDestroyView runs here, whereas the library also calls onDestroy and onDetach.
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.view != null) {
                fragment.onDestroyView();
                fragment.view = null;
            }
        }
        fragments.clear();
    }
}
