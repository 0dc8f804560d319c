package instructions

object InstructionsModes {
    /**
     * Every mode, always in the same order.
     */
    @JvmStatic
    fun all(): ArrayList<InstructionsMode> = arrayListOf(*InstructionsMode.values())
}
