package androidx.media3.common.util

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import app.adapters.AppSearchFragment
import app.ui.binding.MediaPadBinding
import kotlin.jvm.internal.Ref

/**
 * Runnable whose case decides what it does: 15 ends a scale-out, 16 settles the keyboard for a
 * new app list, 18 swaps the play/pause icon.
 */
class f_2(private val a: Any?, private val b: Any?, private val c: Any?, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            15 -> {
                // The scaled-out view stays hidden; then the end action runs, and the follow-up
                // after it.
                (b as View).visibility = View.INVISIBLE
                (a as Runnable).run()
                (c as Runnable?)?.run()
            }
            16 -> {
                // A new app list starts with the keyboard closed and the search field unfocused.
                val fragment = a as AppSearchFragment
                val contentView = b as View
                val imm = (c as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(contentView.windowToken, 0)
                fragment.binding?.input?.clearFocus()
            }
            18 -> {
                // The faded-out play button gets the icon of its new state, which then animates in.
                @Suppress("UNCHECKED_CAST")
                val context = (a as Ref.ObjectRef<Context>).element
                val resId = (b as Ref.IntRef).element
                val icon = (c as MediaPadBinding).vcrPlayIV
                val drawable = AppCompatResources.getDrawable(context, resId)
                icon.setImageDrawable(drawable)
                (drawable as? Animatable)?.start()
                com.bumptech.glide.f_2.n(icon, 300L, null)
            }
        }
    }
}
