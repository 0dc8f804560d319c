package media

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import app.dispatch.DispatchCallback

/**
 * Registers a DispatchCallback for a contract's result: one object serves many callback kinds,
 * so it takes any result and its kind reads the result as the contract gives it.
 */
@Suppress("UNCHECKED_CAST")
fun <I, O> Fragment.registerForActivityResult(
    contract: ActivityResultContract<I, O>,
    callback: DispatchCallback
): ActivityResultLauncher<I> = registerForActivityResult(contract, callback as ActivityResultCallback<O>)
