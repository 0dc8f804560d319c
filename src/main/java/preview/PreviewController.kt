package preview

/** The controls of the slideshow preview, with the music sheet it may show. */
typealias PreviewController = controls.ControlsView
