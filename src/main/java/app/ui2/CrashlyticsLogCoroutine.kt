package app.ui2

import commands.CommandArgs
import app.keys.RemoteCommand
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.logCrashlytics(
    item: RemoteCommand,
    params: CommandArgs,
    mVM: BaseScreen,
    failure: (Any?) -> Unit
) {
    // Logged before the connected check, so attempts are recorded even when nothing is sent.
    FirebaseCrashlytics.getInstance().log("AOCA: sAndUpdate: $item")
    if (mVM.sessionState.connected) {
        mVM.sendCommand(item, params, failure)
    }
}
