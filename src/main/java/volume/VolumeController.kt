package volume

/** The volume controls of the media pad. */
typealias VolumeController = app.dispatch3.MediaFragment
