package topstrip

import com.bravovik.remotefortoshiba.R

/**
 * Where an item of the touch pad's strip comes from. The lower-case sources group the bank of the
 * edit panel (each with its title); BUTTON, SHORTCUT and APP say how a strip item is sent.
 */
enum class Source(val titleRes: Int) {
    app(R.string.strip_source_apps),
    input(R.string.strip_source_inputs),
    general(R.string.strip_source_general),
    system(R.string.strip_source_system),
    BUTTON(R.string.strip_source_general),
    SHORTCUT(R.string.strip_source_general),
    APP(R.string.strip_source_apps),
}
