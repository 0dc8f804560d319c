/*
 * Returns the JSON dictionary named by dictKey. It reuses the locally kept copy when the Remote
 * Config stamp under updatesMadeKey equals the stamp saved in preferences under localUpdatesKey.
 * Otherwise it reads one Firestore document, passes it to createJsonFile and saves the remote
 * stamp. Errors from the Firestore read and from storing the result come back as a failed Result.
 */
package remoteconfig

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import prefs.appPreferences

object ConfigFetcher {
    suspend fun fetch(
        collection: String,
        document: String,
        updatesMadeKey: String,
        localUpdatesKey: String,
        dictKey: String,
    ): Result<JSONObject> = withContext(Dispatchers.IO) {
        // A missing Remote Config key reads as 0, while the saved stamp defaults to -1, so a
        // device with no saved stamp does not match a remote stamp of 0.
        val previousUpdate = FirebaseRemoteConfig.getInstance().getLong(updatesMadeKey)

        // The stored dictionary is still current when the remote update stamp matches the local one
        if (appPreferences().getLong(localUpdatesKey, -1L) == previousUpdate) {
            val dict = withContext(Dispatchers.IO) { loadJSONDict(dictKey) }

            // A null dictionary falls through to Firestore even though the stamps match.
            if (dict != null)
                return@withContext Result.success(dict)
        }

        val docRef = FirebaseFirestore.getInstance().collection(collection).document(document)
        try {
            val doc = docRef.get().await()
            // doc.data is null when the document does not exist, which returns a failure instead
            // of an empty object.
            val json = JSONObject(doc.data ?: return@withContext Result.failure(Exception("Error: Parsing JSON failure (375)!")))

            withContext(Dispatchers.IO) {
                createJsonFile(json, dictKey)
            }
            // The stamp is saved only after createJsonFile returns, so if storing fails the old
            // stamp stays and the next call fetches again.
            appPreferences().edit().putLong(localUpdatesKey, previousUpdate).apply()
            Result.success(json)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
