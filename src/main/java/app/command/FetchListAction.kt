package app.command

import android.content.Context
import app.cast.CastDataSource

class FetchListAction(
    private val dataSource: CastDataSource,
    private val tag: Int
) {
    // Tags 0 and 1 fetch the app list, 2 and 3 the input list.
    suspend fun fetchList(
        context: Context,
        callback: (Exception) -> Unit
    ): Any? {
        return when (tag) {
            0, 1 -> dataSource.fetchAppListOrOpenApps(callback)
            else -> {
                dataSource.fetchInputListOrOpenInputs(callback)
                // The input fetch result is discarded, so any tag other than 0 or 1 returns Unit.
                Unit
            }
        }
    }
}
