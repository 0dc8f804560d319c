package app.ui2

import commands.CommandArgs
import app.keys.RemoteCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.scanAndRefresh(
    item: RemoteCommand,
    params: CommandArgs,
    mVM: BaseScreen,
    failure: (Any?) -> Unit
) {
    // openApps starts only after logCrashlytics returns, and runs on the main thread.
    withContext(Dispatchers.IO) {
        logCrashlytics(item, params, mVM, failure)
    }
    withContext(Dispatchers.Main) {
        mVM.openApps()
    }
}
