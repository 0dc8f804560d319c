package inputdialog

/** The text input popup (the keyboard dialog). */
typealias TextInputDialog = telsalia.TelsaLiaView
