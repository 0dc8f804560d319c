package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of the IP address field: keeps digits, dots and commas (read as dots), and at most
 * MAX_LENGTH characters in all.
 */
class InputLimiter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isDigit() || c == '.' || c == ',') kept.append(c)
        }
        val room = MAX_LENGTH - (dest.length - (dend - dstart))
        val result = if (kept.length > room) kept.substring(0, maxOf(room, 0)) else kept.toString()
        // null keeps the typed text as it is
        return if (result.length == end - start) null else result
    }

    companion object {
        const val MAX_LENGTH = 15
    }
}
