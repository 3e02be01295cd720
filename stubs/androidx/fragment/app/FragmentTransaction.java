// Stand-in for AndroidX FragmentTransaction: collects replace() steps and runs them on commit().
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Object[]{containerViewId, fragment});
        return this;
    }

    /** Runs the steps now (the library posts them; here they run at once). */
    public int commit() {
        for (Object[] op : ops) manager.replace((Integer) op[0], (Fragment) op[1]);
        ops.clear();
        return 0;
    }
}
