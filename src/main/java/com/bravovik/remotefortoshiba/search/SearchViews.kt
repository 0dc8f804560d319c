package com.bravovik.remotefortoshiba.search

import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.LabelBinding

/** The search screen's name for the text of a section header (SettingsHeader's label). */
val LabelBinding.title: AppCompatTextView get() = text
