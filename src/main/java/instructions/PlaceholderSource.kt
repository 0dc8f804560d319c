package instructions

import java.io.Serializable

/**
 * The screen that opened the instructions (extra previous_activity); the content area keeps it as
 * its tag.
 */
interface PlaceholderSource : Serializable
