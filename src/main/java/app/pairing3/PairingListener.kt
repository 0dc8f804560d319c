package app.pairing3

/**
 * Whatever shows the pairing step to the user; dismiss closes it.
 */
interface PairingListener {
    fun dismiss()
}
