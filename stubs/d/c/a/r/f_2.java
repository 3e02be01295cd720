// Stand-in for Glide's RequestOptions under the shrunk name the app calls.
package d.c.a.r;

import d.c.a.n.m;

public class f_2 {
    public m signature;

    /** {@code signature(Key)}. */
    public f_2 l(m key) {
        signature = key;
        return this;
    }
}
