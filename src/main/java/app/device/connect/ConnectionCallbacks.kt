/*
 * Packs three unrelated two-argument callbacks into one function object, chosen by kind, with
 * owner and extra as captured values. Kind 0 starts or drops a cast session from an entered
 * address. Kind 1 logs an approved state change, then runs a follow-up. Other kinds return true
 * only when the first argument equals owner and the second equals extra.
 */
package app.device.connect

import app.state.ConnectionState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ConnectionCallbacks(
    val kind: Int,
    val owner: Any?,
    val extra: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            (owner as ConnectionViewModel).let { vm ->
                val v = p2 as String?
                vm.scope?.launch(Dispatchers.IO) {
                    // An empty or null address releases the connection instead of loading a
                    // session.
                    if (!v.isNullOrEmpty()) vm.connector?.loadCastSession(v) else vm.releaseConnection()
                }
            }
            Unit
        }
        1 -> {
            (owner as ConnectionState).let { state ->
                "State change approved to ${state.name}".let { msg ->
                    FirebaseCrashlytics.getInstance().log("SST: $msg")
                }
                (extra as () -> Unit).invoke()
            }
        }
        else -> {
            (p1 as app.descriptors.ObjectPair).let { a ->
                a == (owner as app.descriptors.ObjectKey) && (p2 as app.descriptors.ObjectPair) == (extra as app.descriptors.ObjectKey)
            }
        }
    }
}
