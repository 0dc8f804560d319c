package app.mainthread

import android.os.Handler

/**
 * The main-thread handler that MainThreadHandler built.
 */
class HandlerHolder(val handler: Handler)
