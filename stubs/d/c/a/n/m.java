// Stand-in for Glide's Key (a cache signature) under the shrunk name the app calls.
package d.c.a.n;

public class m {
    public final Object key;

    public m(Object key) {
        this.key = key;
    }

    @Override public boolean equals(Object o) {
        return o instanceof m && key.equals(((m) o).key);
    }

    @Override public int hashCode() {
        return key.hashCode();
    }

    @Override public String toString() {
        return String.valueOf(key);
    }
}
