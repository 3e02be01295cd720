// Stand-in for ButterKnife's internal Utils.findRequiredViewAsType: finds the view
// by id and casts it, failing with a message naming the bound field.
package butterknife.internal;

import android.view.View;

public class Utils {
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id + " for " + who
                    + " was not found.");
        }
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + name(source, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type.", e);
        }
    }

    private static String name(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
