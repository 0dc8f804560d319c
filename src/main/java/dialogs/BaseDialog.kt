package dialogs

/** The base of every in-screen dialog. */
typealias BaseDialog = app.device.connect.AppDialog
