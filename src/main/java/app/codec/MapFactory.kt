package app.codec

import android.content.Context
import androidx.annotation.StringRes
import ir.IrSender

/**
 * Values the app keeps for its whole run: the IR sender built on the first IR key, the key of the
 * paired session and the renderer's AVTransport control URL.
 */
object MapFactory {
    @JvmField
    var irSender: IrSender? = null

    @JvmField
    var sessionKey: String? = null

    @JvmField
    var transportUrl: String? = null

    /** The text of a string resource. */
    @JvmStatic
    fun stringOf(context: Context, @StringRes res: Int): String = context.getString(res)
}
