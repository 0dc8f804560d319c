/*
 * Click handler for a switch info dialog: kind 0 reports learn-more with the switch button's tag,
 * kind 1 reports cancel, and other kinds report a switch.
 */
package app.view

import android.view.View
import app.ui.binding.SwitchInfoBinding
import instructions.InstructionsMode as SessionState
import kotlin.jvm.internal.Lambda

class PositiveClickListener(
    private val owner: SwitchInfoDialog,
    private val kind: Int,
) : Lambda<Unit>(1), (View) -> Unit {

        override fun invoke(v: View) {
            when (kind) {
                0 -> {
                    owner.userOnLearnMoreClick?.invoke(owner, ((owner.binding as SwitchInfoBinding).switchBtn.tag as SessionState))
                    owner.dismiss()
                }

                1 -> {
                    owner.userOnCancelClick?.invoke(owner)
                    owner.dismiss()
                }

                else -> {
                    // Unlike kind 0, this reads the state from the clicked view's tag; every
                    // branch dismisses even when no callback is set.
                    owner.userOnSwitchClick?.invoke(owner, (v.tag as SessionState))
                    owner.dismiss()
                }
            }
        }
    }
