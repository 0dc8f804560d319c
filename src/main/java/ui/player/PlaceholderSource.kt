package ui.player

/**
 * Owner of a MediaProgressView (the slideshow controls): its handlers cast it to the owner's own
 * type to play, pause and seek.
 */
interface PlaceholderSource
