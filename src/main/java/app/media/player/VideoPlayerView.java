/*
 * Wraps a centered VideoView that has a MediaController. The constructor wires prepared,
 * completion and error listeners that are each given this view, and play sets the URI and starts
 * playback at once.
 */
package app.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/** 预览页的视频播放器：居中的 VideoView，带播放控制条 */
public class VideoPlayerView extends FrameLayout {
    public final VideoView videoView;

    public VideoPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        videoView.setOnPreparedListener(new RewindOnPreparedListener(this));
        videoView.setOnCompletionListener(new RewindOnCompletionListener(this));
        videoView.setOnErrorListener(new StopOnErrorListener(this));
    }

    public void play(Uri uri) {
        videoView.setVideoURI(uri);
        // start is called right after setting the URI, and VideoView begins playback once the
        // source is prepared.
        videoView.start();
    }
}
