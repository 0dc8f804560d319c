package app.devices.ui

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EditFormBinding

// The names the device rows and the search screen's manual-device row give the views of EditFormBinding
// (by their ids: the name text is hint, the name field editText, the small label title).

val EditFormBinding.titleTV: AppCompatTextView get() = hint

val EditFormBinding.titleET: AppCompatEditText get() = editText

val EditFormBinding.input: AppCompatEditText get() = editText

val EditFormBinding.label: AppCompatTextView get() = title

val EditFormBinding.icon: AppCompatImageView get() = imgLeft

val EditFormBinding.actionIcon: AppCompatImageView get() = imgRight

val EditFormBinding.actionLabel: AppCompatTextView get() = right

val EditFormBinding.container: ConstraintLayout get() = rightContainer
