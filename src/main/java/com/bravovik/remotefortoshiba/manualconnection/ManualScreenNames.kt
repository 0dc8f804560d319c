package com.bravovik.remotefortoshiba.manualconnection

import app.device.connect.AppDialog
import ui.adapter.AdapterSpec

// The names this screen gives members of its bundle (ui.adapter.AdapterSpec, the extra
// "manual_connection_bundle") and of its dialogs.

/** The instruction lines given as text (none: AdapterSpec carries resource ids only). */
@Suppress("UNCHECKED_CAST")
val AdapterSpec.instructions: List<String>?
    get() = pending as List<String>?

/** The instruction lines as string resource ids. */
@Suppress("UNCHECKED_CAST")
val AdapterSpec.instructionResIds: List<Int>?
    get() = entries as List<Int>?

/** The adapter name the help link is about. */
val AdapterSpec.helpInfo: String
    get() = name

/** The raw resource of the tutorial video. */
val AdapterSpec.videoResId: Int?
    get() = layoutId

// A dialog's width follows the orientation (AppDialog's landscape and portrait widths).

fun AppDialog.toLandscape() = applyResourceWidth()

fun AppDialog.toPortrait() = updateWidth()
