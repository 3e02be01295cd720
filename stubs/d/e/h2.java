package d.e;

import android.content.Context;

/**
 * Stand-in for the push notification SDK's entry point (shrunk names: J gives the start-up
 * builder g_2, whose a/b/c/e set options and d starts the SDK; s is the in-focus display option).
 * It takes the options, notes that it was started and never delivers a notification.
 */
public class h2 {

    public enum s { None, InAppAlert, Notification }

    public static boolean started;

    public static g_2 J(Context context) {
        return new g_2();
    }

    public static class g_2 {
        public boolean a, b, e;
        public s c;

        public g_2 a(boolean value) {
            a = value;
            return this;
        }

        public g_2 b(boolean value) {
            b = value;
            return this;
        }

        public g_2 c(s value) {
            c = value;
            return this;
        }

        public g_2 e(boolean value) {
            e = value;
            return this;
        }

        public void d() {
            started = true;
        }
    }
}
