package app.callbacks;

/**
 * The voice command actions the connection hands to the smart remote screen: start or stop
 * listening.
 */
public enum VoiceCommand {
    ON_START_VOICE_COMMAND_CLICK,
    ON_STOP_VOICE_COMMAND_CLICK
}
