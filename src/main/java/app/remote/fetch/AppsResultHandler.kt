/*
 * Turns the results of remote fetches and storage tasks into values for one callback. Each handler
 * instance serves one kind of result, chosen by its id. invoke casts the incoming value and routes
 * it to the matching method, which transforms it and passes the outcome to callback. Parsed
 * predefined apps are also written to AppCache, which AppsUpdateFetcher checks before loading
 * anything. The sources handler edits the given map in place before handing it on.
 */
package app.remote.fetch

import cache.AppCache
import categories.CategoryType
import com.google.firebase.storage.b_2
import com.google.firebase.storage.g_2
import com.bravovik.remotefortoshiba.App
import topstrip.Category
import topstrip.Entity
import topstrip.IconItem
import topstrip.Item
import topstrip.Source
import features.FeatureType
import apps.AppEntry
import org.json.JSONObject
import remote.RemoteApp
import types.JavaTypeRef

class AppsResultHandler(
    val id: Int,
    val callback: (Any?) -> Any,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> onSGPredefinedApps(value as Result<JSONObject>)
        1 -> onPredefinedApps(value as ArrayList<RemoteApp>?)
        2 -> onCustomApps(value as ArrayList<RemoteApp>?)
        3 -> onTaskSnapshot(value as b_2)
        4 -> onStorageTask(value as g_2)
        5 -> onSourcesResult(value as HashMap<Source, java.util.ArrayList<Entity>>)
        6 -> onTypeRef(value as JavaTypeRef?)
        else -> tryCopyException(value as Throwable)
    }

    fun onSGPredefinedApps(paResult: Result<JSONObject>) {
        paResult.fold(onFailure = {
            println(it.localizedMessage)
            callback.invoke(null)
        }, onSuccess = { json1 ->
            json1.optJSONArray("apps")?.let { apps ->
                ArrayList<RemoteApp>().apply {
                    for (i in 0 until apps.length()) {
                        // Elements that are not JSON objects give null here and are skipped by the
                        // check below.
                        val jsonObject: JSONObject? = apps[i] as? JSONObject?
                        val name = jsonObject?.optString("name")
                        val link = jsonObject?.optString("link")
                        val pname = jsonObject?.optString("pname")
                        // optString returns an empty string for a missing key, so an object
                        // without "name" still becomes an entry, with an empty name.
                        if (name != null && link != null) {
                            add(RemoteApp(name, link, pname))
                        }
                    }
                }.also {
                    // If the JSON has no "apps" array, the cache keeps its previous contents, so
                    // the callback below receives those, possibly null.
                    AppCache.apps = it
                }
            }
            callback.invoke(AppCache.apps)
        })
    }

    fun onPredefinedApps(list: ArrayList<RemoteApp>?) {
        if(null == list) {
            callback.invoke(null)
        } else{
            ArrayList<AppEntry>().apply {
                // Each RemoteApp becomes an AppEntry carrying only name and link. The callback
                // receives the new list, or null when no list came in.
                list.forEach { add(AppEntry(it.name, it.link, null, null)) }
                callback.invoke(this)
            }
        }
    }

    fun onCustomApps(list: ArrayList<RemoteApp>?) {
        if(null == list) {
            callback.invoke(null)
        } else{
            ArrayList<AppEntry>().apply {
                list.forEach { add(AppEntry(it.name, it.link, null, null)) }
                callback.invoke(this)
            }
        }
    }

    fun onTaskSnapshot(snapshot: b_2) {
        // A zero b skips the callback entirely. Otherwise the ratio is scaled by 100 as a float: b
        // = 50 and c.p = 200 gives 25.0.
        if (snapshot.b != 0L)
            callback.invoke(snapshot.b * 100.0f / snapshot.c.p)
    }

    fun onStorageTask(taskResult: g_2) {
        val result = taskResult.b
        callback.invoke(Result.success(result))
    }

    private fun onSourcesResult(hashMap: HashMap<Source, @JvmSuppressWildcards java.util.ArrayList<Entity>>) {
        // With no app config, the map reaches the callback unchanged.
        App.appConfig?.let { config ->
            if(hashMap.containsKey(Source.app) && config.getCategoryButtons().contains(CategoryType.APPS)){
                val sourceEntities = hashMap[Source.app]!!
                // The key check stops the header item from being inserted twice when the same map
                // passes through again. Index 0 puts it at the front of the list.
                if(sourceEntities.firstOrNull { it is Item && it.key == "app_apps"} == null){
                    hashMap[Source.app]!!.add(0, Item(Category.APPS, "Apps", "app_apps"))
                }
            }
            if(hashMap.containsKey(Source.input) && config.getFeatureButtons().contains(FeatureType.INPUT)){
                val sourceEntities = hashMap[Source.input]!!
                if(sourceEntities.firstOrNull { it is Item && it.key == "input_src"} == null){
                    hashMap[Source.input]!!.add(0, Item(Category.INPUTS, "Inputs", "input_src"))
                }
            }

            //add the timer category if apply -
            if(config.getFeatureButtons().contains(FeatureType.TIMER)){
                val hasGeneralTimers = hashMap.containsKey(Source.general) && hashMap[Source.general]!!.firstOrNull { it is IconItem && it.key == "general_timer"} != null
                val hasAppTimers = hashMap.containsKey(Source.app) && hashMap[Source.app]!!.firstOrNull { it is IconItem && it.key == "general_timer"} != null
                if(!hasGeneralTimers)
                    // The safe call means no timer item is added when the map has no general
                    // entry.
                    hashMap[Source.general]?.add(0, IconItem(Category.TIMER, "general_timer").apply { icon = 2131231648 /* drawable resource id */ })

            }
        }
        callback.invoke(hashMap)
    }

    fun onTypeRef(ref: JavaTypeRef?): String = callback.invoke(ref!!).toString()

    // Keeps the copy only when its message matches the original exception
    fun tryCopyException(exception: Throwable): Throwable? =
        runCatching {
            val copy = callback.invoke(exception) as Throwable
            // The copy is also kept when its message equals the original's toString(). An
            // exception from the callback or a failed cast ends in getOrNull, which returns null.
            if (exception.message != copy.message && copy.message != exception.toString()) null else copy
        }.getOrNull()
}
