/*
 * On any playback error, stops the player view's video and returns false, reporting the error as
 * not handled.
 */
package app.media.player;

import android.media.MediaPlayer;

public class StopOnErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerView playerHolder;

    public StopOnErrorListener(VideoPlayerView playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        playerHolder.videoView.stopPlayback();
        return false;
    }
}
