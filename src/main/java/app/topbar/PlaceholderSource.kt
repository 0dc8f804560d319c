package app.topbar

/**
 * A category page whose title the top bar shows while the page loads.
 */
interface PlaceholderSource
