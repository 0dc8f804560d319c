package w8

import app.dialogs.DialogFactory
import app.util.AppHelper
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first prompt of the headset-jack remote: if the TV does not answer, another remote model may
 * fit it. Shown once (ir_input_search_animation_seen).
 */
class SearchAnimationTask(private val activity: OnlineContainerIRInputActivity, private val unused: Any?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppHelper.getPreferences().putBoolean("ir_input_search_animation_seen", true)
        withContext(Dispatchers.Main) {
            val root = activity.findRootLayout() ?: return@withContext
            DialogFactory.createOptionDialogWithDefaults(activity, R.string.input_search_prompt, R.drawable.headset, null, null, 0)
                .show(root)
        }
    }
}
