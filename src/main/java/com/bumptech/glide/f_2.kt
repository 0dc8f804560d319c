package com.bumptech.glide

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.io.Closeable
import java.util.Locale

/**
 * App helpers that sit in this package under an obfuscated name: fade animations, the media that
 * the local cast server hands out, clickable text spans and small collection and naming helpers.
 */
object f_2 {

    /** Bytes of the image being cast, served by the local cast server. */
    @JvmField
    var castImageBytes: ByteArray? = null

    /** File of the video being cast, served by the local cast server. */
    @JvmField
    var castVideoUri: Uri? = null

    /** MIME type of what the local cast server serves. */
    @JvmField
    var castMimeType: String? = null

    private const val DEFAULT_DURATION = 300L

    /**
     * Fades view out over duration ms, then sets endVisibility and runs endAction. Mask bits (set =
     * default): 0 duration (300 ms), 1 endAction (none), 2 endVisibility (GONE).
     */
    @JvmStatic
    fun p(endVisibility: Int, mask: Int, duration: Long, view: View, endAction: Runnable?) {
        fadeOut(
            if (mask and 4 != 0) View.GONE else endVisibility,
            if (mask and 1 != 0) DEFAULT_DURATION else duration,
            view,
            if (mask and 2 != 0) null else endAction
        )
    }

    /** Fades view out over duration ms, then sets endVisibility and runs endAction. */
    @JvmStatic
    fun fadeOut(endVisibility: Int, duration: Long, view: View, endAction: Runnable?) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(duration).withEndAction {
            view.visibility = endVisibility
            endAction?.run()
        }.start()
    }

    /**
     * Makes view visible and fades it in over duration ms, then runs endAction. Mask bits (set =
     * default): 0 duration (300 ms), 1 endAction (none).
     */
    @JvmStatic
    @JvmOverloads
    fun n(view: View, duration: Long, endAction: Runnable?, mask: Int = 0) {
        val time = if (mask and 1 != 0) DEFAULT_DURATION else duration
        val end = if (mask and 2 != 0) null else endAction
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(time).withEndAction { end?.run() }.start()
    }

    /**
     * Turns each phrase of the view's text into a link in color (underlined if asked, in font)
     * that runs its click listener.
     */
    @JvmStatic
    fun linkPhrases(view: TextView, color: Int, underline: Boolean, font: Typeface, vararg links: Pair<String, View.OnClickListener>) {
        val text = view.text.toString()
        val spannable = SpannableString(view.text)
        for ((phrase, listener) in links) {
            val start = text.indexOf(phrase)
            if (start < 0) continue
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = underline
                    ds.typeface = font
                }
            }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = android.graphics.Color.TRANSPARENT
    }

    /** Adds value to the list that map keeps under key. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K, V> b(map: MutableMap<K, *>, key: K, value: V) {
        val list = (map as MutableMap<K, MutableList<V>>).getOrPut(key) { ArrayList() }
        list.add(value)
    }

    /** Drawable resource name for an entry name: lower case, anything but a-z, 0-9 and _ as _. */
    @JvmStatic
    fun drawableName(name: String): String =
        name.trim().lowercase(Locale.ROOT).replace(Regex("[^a-z0-9_]"), "_")

    /** Tags an item view with its position; the image name becomes its content description. */
    @JvmStatic
    fun tagItemView(view: View, position: Int, imageName: String?) {
        view.tag = position
        view.contentDescription = imageName
    }

    /** Closes closeable; a failure while closing is added to cause, which the caller rethrows. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e: Throwable) {
                cause.addSuppressed(e)
            }
        }
    }

    /** A list that holds no more room than its items need. */
    @JvmStatic
    fun <T> E(list: ArrayList<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list.apply { trimToSize() }
    }

    /** Lazily created value. */
    @JvmStatic
    fun <T> C(initializer: () -> T): Lazy<T> = lazy(initializer)
}
