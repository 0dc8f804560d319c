package app.instructions;

import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew;

import player.VideoPlayer;

import playerlisteners.PlayerListener;

import playerweb.PlayerBridge;

import checks.NullChecks;

public final class VideoLoadingListener extends PlayerListener {
    public final InstructionsActivityNew activity;
    public final String videoId;

    public VideoLoadingListener(InstructionsActivityNew activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    /**
     * Stores the player on the activity before loading, then starts the video at 0 seconds. The
     * player must be a PlayerBridge, and videoId must be non-null.
     */
    @Override
    public final void onReady(VideoPlayer youTubePlayer) {
        NullChecks.checkParameter(youTubePlayer, "youTubePlayer");
        this.activity.presenter = youTubePlayer;
        PlayerBridge playerBridge = (PlayerBridge) youTubePlayer;
        String videoId = this.videoId;
        NullChecks.checkParameter(videoId, "videoId");
        playerBridge.invoke(playerBridge.jsTarget, "loadVideo", videoId, Float.valueOf(0.0f));
    }
}
