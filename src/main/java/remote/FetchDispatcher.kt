package remote

import android.content.Context
import app.cast.CastDataSource

class FetchDispatcher(
    private val receiver: CastDataSource,
    private val mode: Int
) : suspend (Context, (Any?) -> Unit) -> Any? {
    suspend fun dispatch(p1: Context, p2: (Any?) -> Unit): Any? {
        // modes 0 and 1 fetch apps, 2 and any other value fetch inputs; the input path always
        // returns Unit
        return when (mode) {
            1 -> {
                receiver.fetchAppListOrOpenApps(p1, p2)
            }
            0 -> {
                receiver.fetchAppListOrOpenApps(p1, p2)
            }
            2 -> {
                receiver.fetchInputListOrOpenInputs(p1, p2)
                Unit
            }
            else -> {
                receiver.fetchInputListOrOpenInputs(p1, p2)
                Unit
            }
        }
    }

    override suspend fun invoke(p1: Context, p2: (Any?) -> Unit): Any? = dispatch(p1, p2)
}
