/*
 * Click handler for a text input dialog: kind 1 calls the negative callback, and any other kind
 * passes the input field's current text to the positive callback; both then dismiss the dialog.
 */
package app.view

import android.view.View
import app.ui.binding.DialogBinding
import kotlin.jvm.internal.Lambda

class NegativeClickListener(
    private val owner: TextInputDialog,
    private val kind: Int,
) : Lambda<Unit>(1), (View) -> Unit {

        override fun invoke(p1: View) {
            when (kind) {
                1 -> {
                    owner.userOnNegativeBtnClick?.invoke(owner)
                    owner.dismiss()
                }

                else -> {
                    owner.userOnPositiveBtnClick?.invoke(owner, (owner.binding as DialogBinding).inputET.text.toString())
                    owner.dismiss()
                }
            }
        }
    }
