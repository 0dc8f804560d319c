package dralelia

/**
 * The model behind a TopStripView; the strip hands it to its edit and click handlers.
 */
interface StripCallback
