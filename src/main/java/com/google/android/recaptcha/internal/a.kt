package com.google.android.recaptcha.internal

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.device.connect.AppDialog
import app.ui2.BaseScreen
import app.voice.ListeningState
import callback.RecognitionHost
import callback.RecognitionHostImpl
import session.DeviceSession

/**
 * Helpers that sit in this package under an obfuscated name: the device screen that hosts a
 * fragment, dialogs over that screen, error delivery to a completion callback, the end of mic
 * capture, and the text forms of transmitter types and pairing roles.
 */
object a {

    /** The device screen that hosts this fragment, or null when it is detached or hosted elsewhere. */
    @JvmStatic
    fun a(host: Any?): DeviceSession? = when (host) {
        is Fragment -> host.activity as? DeviceSession
        is DeviceSession -> host
        else -> null
    }

    /** Closes the soft keyboard that the fragment's views may have opened. */
    @JvmStatic
    fun b(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows dialog over the session's screen. Mask bits (set = default false): 2 lockOtherViews,
     * 3 dismissShown (close the dialog already shown first).
     */
    @JvmStatic
    fun r(session: DeviceSession, dialog: AppDialog, lockOtherViews: Boolean, dismissShown: Boolean, mask: Int) {
        val screen = session as? BaseScreen ?: return
        screen.showDialog(dialog, if (mask and 4 != 0) false else lockOtherViews, if (mask and 8 != 0) false else dismissShown)
    }

    /** Hands completion an Exception with message instead of a result. */
    @JvmStatic
    fun n(message: String, completion: (Any?) -> Any?) {
        completion.invoke(Exception(message))
    }

    /** Mic capture has ended while the host was listening: it stops listening and shows it is working. */
    @JvmStatic
    fun s(host: RecognitionHost) {
        val impl = host as? RecognitionHostImpl ?: return
        impl.listeningState = ListeningState.STOPPED
        impl.getActiveView()?.setLoadingPhase(null)
    }

    /** Text of an IR transmitter type for the log. */
    @JvmStatic
    fun A(type: Int): String = type.toString()

    /** A pairing role from the number the messages carry: 1 input, 2 output, anything else unknown (0). */
    @JvmStatic
    fun c(role: Int): Int = if (role == 1 || role == 2) role else 0
}
