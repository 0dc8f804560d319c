package connection

/** An adapter that sends text and pointer keys (app.session.ConnectionAware). */
typealias ConnectionAware = app.session.ConnectionAware
