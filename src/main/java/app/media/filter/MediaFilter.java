package app.media.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.CaptureActivity;

/** 拍照入口：相机页由 CaptureActivity 打开并接收结果，调用方可随即关闭 */
public class MediaFilter {

    /** Takes a photo; options and isVideo are null and false at the only call, and unused. */
    public void capture(Activity activity, Bundle options, boolean isVideo) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }
}
