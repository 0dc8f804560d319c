package dralelia

/**
 * The model that edits a TopStripView's items; RemoveItemClickListener reaches the strip editor
 * through it.
 */
interface RecycleViewCallback
