// Stand-in for AndroidX FragmentStatePagerAdapter (shrunk name b.m.a.q): keeps its fragment manager;
// subclasses give the page count in c().
package b.m.a;

public abstract class q {
    public final j manager;

    public q(j manager) {
        this.manager = manager;
    }

    public abstract int c();
}
