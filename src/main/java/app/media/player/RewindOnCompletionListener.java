/*
 * When playback finishes, moves the player view's video back to the start, so it is ready to play
 * again from the first frame.
 */
package app.media.player;

import android.media.MediaPlayer;

public class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerView playerHolder;

    public RewindOnCompletionListener(VideoPlayerView playerHolder) {
        this.playerHolder = playerHolder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playerHolder.videoView.seekTo(0);
    }
}
