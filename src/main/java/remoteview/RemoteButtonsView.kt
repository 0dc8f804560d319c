package remoteview

import buttons.RemoteButtonsAdapter

/**
 * The remote a RemoteCommandSender presses keys on.
 */
class RemoteButtonsView(@JvmField val adapter: RemoteButtonsAdapter)
