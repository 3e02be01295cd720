// Stand-in for uCrop's BitmapCropCallback under the shrunk name the app calls.
package d.g.a.o;

import android.net.Uri;

public interface a {
    /** The cropped image was written to {@code resultUri}, {@code width} x {@code height} pixels. */
    void a(Uri resultUri, int width, int height);

    /** Cropping or writing failed. */
    void b(Throwable t);
}
