package app.dialogs

import options.OptionDialog

/**
 * A no-op for OptionDialog callbacks, for when no action is needed.
 */
public val DefaultActionCallback: (OptionDialog) -> Unit = { _ -> }
