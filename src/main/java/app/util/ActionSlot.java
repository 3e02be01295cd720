/*
 * Pairs an integer mode with a Runnable that defaults to a shared action that does nothing.
 */
package app.util;

public class ActionSlot {

    public static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {

        }
    };
    public int mode = 1;
    public Runnable action = NO_OP;

    public ActionSlot(int mode) {
        this.mode = mode;
    }
}
