package previewviews

/** The media progress bar shown under a preview. */
typealias PreviewView = ui.player.MediaProgressView
