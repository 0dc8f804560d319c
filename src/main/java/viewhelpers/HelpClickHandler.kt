package viewhelpers

/**
 * The screen a "need help?" line sits on, passed on to the feedback form.
 */
enum class HelpClickHandler {
    CONNECTION_INSTRUCTIONS,
    MANUAL_IP,
}
