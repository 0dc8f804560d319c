package com.google.android.recaptcha.internal

/**
 * Reports a failure through a result callback instead of throwing it.
 */
object ErrorReporter {

    @JvmStatic
    fun notifyError(message: String, callback: (Exception?) -> Unit) {
        callback.invoke(Exception(message))
    }
}
