/*
 * Player listener that, when the player reports ready, stores the player in the activity's
 * presenter field and then loads the stored video id.
 */
package app.instructions;

import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;


import checks.NullChecks;

public final class VideoLoadingListener extends AbstractYouTubePlayerListener {
    public final InstructionsActivityNew activity;
    /**
     * Not checked when the listener is built; it is checked only when onReady runs.
     */
    public final String videoId;

    public VideoLoadingListener(InstructionsActivityNew activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    /**
     * Stores the player on the activity before loading, then starts the video at 0 seconds. The
     * videoId must be non-null.
     */
    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        NullChecks.checkParameter(youTubePlayer, "youTubePlayer");
        this.activity.presenter = youTubePlayer;
        String videoId = this.videoId;
        // A null id therefore fails only when the player becomes ready, after presenter has
        // already been replaced.
        NullChecks.checkParameter(videoId, "videoId");
        youTubePlayer.loadVideo(videoId, 0.0f);
    }
}
