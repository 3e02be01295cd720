/*
 * Once the media is prepared, seeks the player view's video to position 0 so playback begins at
 * the start.
 */
package app.media.player;

import android.media.MediaPlayer;

public class RewindOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerView playerHolder;

    public RewindOnPreparedListener(VideoPlayerView playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        playerHolder.videoView.seekTo(0);
    }
}
