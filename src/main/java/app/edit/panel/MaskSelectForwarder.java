/*
 * Holds a MaskPanel so MaskListAdapter's click handler can reach that panel's listener.
 */
package app.edit.panel;

public final class MaskSelectForwarder implements MaskListAdapter.MaskSelectListener {
    public final MaskPanel panel;

    public MaskSelectForwarder(MaskPanel panel) {
        this.panel = panel;
    }
}
