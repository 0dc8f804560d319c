package smart

/** The callback of the smart screen's connection status view. */
typealias SmartStatusCallback = app.jalvovio.ActivityHolder
