package instructions

import com.bravovik.remotefortoshiba.R

/**
 * The control modes the learn-more screen explains, one tab each, in tab order.
 */
enum class InstructionsMode(val titleRes: Int) {
    SMART(R.string.learn_more_tab_smart),
    IR(R.string.learn_more_tab_ir),
    INPUT(R.string.learn_more_tab_input),
}
