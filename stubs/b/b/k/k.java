// Stand-in for the shrunk null check k.i.m(Object, String) (Glide's Preconditions.checkNotNull as the
// app's code calls it): fails with the given message when the object is null.
package b.b.k;

public class k {
    public static class i {
        public static <T> T m(T object, String message) {
            if (object == null) throw new NullPointerException(message);
            return object;
        }
    }
}
