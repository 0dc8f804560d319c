package viewtasks

/** A view action chosen by kind (4 taps the view to focus it). */
typealias ViewTask = app.ui.tasks.DispatchRunnable
