/*
 * Click listener that closes the given MediaScanActivity when its view is tapped; it holds on to
 * the activity for as long as the listener lives.
 */
package app.media.scan;

import android.view.View;

import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaScanActivity;

/** 点击后关闭页面 */
public class FinishOnClickListener implements View.OnClickListener {
    public final MediaScanActivity activity;

    public FinishOnClickListener(MediaScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
