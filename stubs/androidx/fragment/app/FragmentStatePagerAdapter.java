// Stand-in for AndroidX FragmentStatePagerAdapter: keeps its fragment manager; subclasses give the
// page count.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter {
    public final FragmentManager manager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract int getCount();
}
