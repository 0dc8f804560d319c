package animation

/** How a CompositionDrawable follows its animator: ENABLED only redraws, the others set the progress. */
enum class UpdateMode { AUTOMATIC, ENABLED, DISABLED }
