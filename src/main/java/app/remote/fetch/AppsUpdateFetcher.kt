package app.remote.fetch

import cache.AppCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RemoteConfigFetcher

/**
 * Delivers the apps list to [callback], taken from [AppCache] when it is already loaded and
 * otherwise loaded through [RemoteConfigFetcher] and parsed by [AppsResultHandler].
 */
class AppsUpdateFetcher(val callback: (Any?) -> Any) {

    suspend fun fetch() {

        val apps = AppCache.apps

        // Only null triggers the remote load; a cached empty list is delivered as is. Handler id 0
        // parses the result as a JSON object with an "apps" array.
        if (null == apps) {
            // Load on the IO dispatcher; the handler fills the cache and invokes the callback
            withContext(Dispatchers.IO) {
                RemoteConfigFetcher(
                    "agtv_apps_updates_madeLO",
                    "agtv_apps_local_version",
                    "agtv_apps_dict",
                    "gtv",
                    "apps",
                ) { AppsResultHandler(0, callback).invoke(it) }.fetch()
            }
        } else {
            // Invoke callback immediately if data exists locally
            callback.invoke(apps)
        }
    }

}
