package media

import presenter.CastMediaHost

/** The screen whose thumbnail strip an AssetAdapter fills. */
interface AssetHost : CastMediaHost
