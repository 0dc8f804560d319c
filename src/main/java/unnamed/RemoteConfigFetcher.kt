/*
 * Fetches one Firestore document as JSON and keeps a local file cache for it. fetch compares the
 * long that AdLoader stores under storageKey with the long saved in preferences under prefKey. On
 * a match, the cached file at path is used. Otherwise, or when reading the cache gives null, the
 * document is downloaded, cached and its timestamp saved. Results are delivered only through
 * callback.
 */
package unnamed

import com.google.firebase.firestore.FirebaseFirestore
import app.util.AdLoader
import app.util.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RemoteConfigFetcher(
    private val storageKey: String,
    private val prefKey: String,
    private val path: String,
    private val collection: String,
    private val document: String,
    private val callback: (Result<JSONObject>) -> Unit
) {

    suspend fun fetch() {
        val currentTimestamp = AdLoader.getInstance().getLong(storageKey)

        val vmPrefs = AppHelper.getPreferences()

        // The cached copy is used only while the stored timestamp matches the current one.
        if (vmPrefs.prefs.getLong(prefKey, -1L) == currentTimestamp) {
            val configData = withContext(Dispatchers.IO) { readCachedJson(path) }

            if (configData != null) {
                callback.invoke(Result.success(configData))
                return
            }
        }

        val packId = FirebaseFirestore.getInstance()
            .collection(collection)
            .document(document)

        try {
            // await suspends until the Firestore task finishes; a failed task throws and is
            // reported through the catch below.
            val snapshot = packId.get().await()
            // Firestore gives null data when the document does not exist, which leads to the
            // failure branch.
            val dataMap = snapshot.data

            if (dataMap != null) {
                val packData = JSONObject(dataMap)
                withContext(Dispatchers.IO) { cacheJson(packData, path) }

                // The timestamp is saved only after the cache write finishes, so if that write
                // throws, the next call downloads the document again.
                AppHelper.getPreferences().saveLong(currentTimestamp, prefKey)
                callback.invoke(Result.success(packData))
            } else {
                callback.invoke(Result.failure(Exception("Error: Parsing JSON failure (375)!")))
            }

        } catch (e: Exception) {
            callback.invoke(Result.failure(e))
        }
    }
}
