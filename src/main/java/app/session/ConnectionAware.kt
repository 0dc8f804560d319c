package app.session

import dralelia.RemoteSourceApi

/**
 * An adapter that sends text and pointer keys: the text goes through inputSession, the D-pad,
 * volume, OK and back keys through keyMapping.
 */
interface ConnectionAware {
    val inputSession: RemoteSourceApi?
    val keyMapping: ConnectionAction?

    /** Where the touch pad's strip takes its items from. */
    fun stripItemsSource(): RemoteSourceApi? = inputSession
}
