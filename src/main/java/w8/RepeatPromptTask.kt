package w8

import app.dialogs.DialogFactory
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The repeated prompt of the headset-jack remote: the emitter needs the media volume at its
 * maximum.
 */
class RepeatPromptTask(private val activity: OnlineContainerIRInputActivity, private val unused: Any?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val root = activity.findRootLayout() ?: return@withContext
            if (app.ui2.BaseScreen.findShownDialog(activity) != null) return@withContext
            DialogFactory.createOptionDialogWithDefaults(activity, R.string.input_volume_prompt, R.drawable.headset, null, null, 0)
                .show(root)
        }
    }
}
