package models

/**
 * The media pad's buttons besides the D-pad, play/pause and volume; each view's tag holds its code.
 */
enum class MediaOption(val code: Int, val keyName: String) {
    BACK(1, "general_back"),
    HOME(2, "general_home"),
    MUTE(3, "volume_mute"),
    UNMUTE(4, "volume_mute"),
    REWIND(5, "media_rew"),
    FAST_FORWARD(6, "media_ff"),
    STOP(7, "media_stop");

    companion object {
        @JvmStatic
        fun fromCode(code: Int): MediaOption = values().first { it.code == code }
    }
}
