package databinding

/** Binding of the text input popup (the keyboard dialog). */
typealias InputDialogBinding = app.ui.binding.TelsaLiaBinding
