// Stand-in for uCrop's TransformImageView under the shrunk name the app calls; only its
// listener interface is used (the crop view in com.yalantis.ucrop.view does the work).
package d.g.a.s;

public class b_2 {
    /** TransformImageListener. */
    public interface b_3 {
        /** The image was loaded and shown. */
        void d();

        /** Loading failed. */
        void a(Exception e);

        /** The image turned; the current angle in degrees. */
        void b(float currentAngle);

        /** The image scaled; the current scale. */
        void c(float currentScale);
    }
}
