package castcontrol;

import composer.VideoComposer;

/** The composition that prepares the current video for casting, if one runs. */
public final class CastSessionHolder {
    public final Playback playback = new Playback();

    public static final class Playback {
        public VideoComposer player;
    }
}
