package callbacks

import holders.CallbackHolder

/**
 * Hands its callback on to param (ClosureFunction case 1).
 */
interface CallbackForwarder {
    val param: CallbackHolder
    val callback: Any?
}
