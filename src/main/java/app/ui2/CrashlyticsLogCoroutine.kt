package app.ui2

import app.commands.CommandArgs
import app.keys.RemoteCommand
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.logCrashlytics(
    item: RemoteCommand,
    params: CommandArgs,
    mVM: PrimaryHost,
    failure: (Any?) -> Unit
) {
    // Logged before the canSend check, so attempts are recorded even when nothing is sent.
    FirebaseCrashlytics.getInstance().log("AOCA: sAndUpdate: $item")
    if (mVM.canSend()) {
        mVM.commandSender.send(item, params, failure)
    }
}
