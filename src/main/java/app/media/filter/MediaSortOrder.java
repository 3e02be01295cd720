/*
 * Routes picked media. A video is refused with a toast, and otherwise the first URI goes to
 * EditActivity under the extra "imageUri".
 */
package app.media.filter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;

import java.util.ArrayList;

/** 选中媒体后的去向：图片进入编辑页，视频不支持 */
public class MediaSortOrder {

    public void sort(Activity activity, ArrayList<Uri> uris, boolean isVideo) {
        if (isVideo) {
            Toast.makeText(activity, "Sorry, videos can't be edited.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, EditActivity.class);
        // Only the first URI is passed on, and an empty list throws here.
        intent.putExtra("imageUri", uris.get(0));
        activity.startActivity(intent);
    }
}
