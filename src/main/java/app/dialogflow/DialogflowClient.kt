package app.dialogflow

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.bravovik.remotefortoshiba.App
import commandresults.CommandResult
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import remote.RemoteCallback
import java.util.UUID

/**
 * Client of the voice command service (Dialogflow's detectIntent over HTTP). A recognised sentence
 * is sent with the names of the current remote's keys; the answer names one of the app's remote
 * actions. The service's address is the setting "voice_command_service_url".
 */
class DialogflowClient {

    @JvmField
    var requestQueue: RequestQueue? = null

    private val sessionId = UUID.randomUUID().toString()

    /**
     * Asks the service what text means; callback gets a Result holding the CommandResult.
     */
    fun sendTextQuery(text: String, callback: (Any?) -> Unit) {
        val language = Ref.ObjectRef<String>()
        language.element = "en"
        val commands = (App.getPrefs().getMap("last_used_remote_map")?.keys ?: emptySet()).sorted().joinToString(",")
        fetchToken(RemoteCallback(this, text, commands, language, callback))
    }

    /**
     * Hands the stored access token of the service to callback, as a Result; an empty token when
     * none was stored.
     */
    fun fetchToken(callback: (Any?) -> Unit) {
        callback(Result.success(App.getPrefs().getString("google_api_access_token", null) ?: ""))
    }

    /**
     * Sends one detectIntent request; callback gets Result.success(CommandResult) or a failure.
     */
    fun detectIntent(text: String, token: String, commands: String, language: String, callback: (Any?) -> Unit) {
        val queue = requestQueue
        val base = App.getPrefs().getString("voice_command_service_url", null)
        if (queue == null || base.isNullOrEmpty()) {
            callback(Result.failure<CommandResult>(Exception("The voice command service is not set up")))
            return
        }
        val request = buildRequest(base.trimEnd('/') + "/sessions/" + sessionId + ":detectIntent", text, token, commands, language, callback)
        queue.add(request)
    }

    fun buildRequest(
        url: String, text: String, token: String, commands: String, language: String, callback: (Any?) -> Unit,
    ): JsonObjectRequest {
        val body = JSONObject()
            .put("queryInput", JSONObject().put("text", JSONObject().put("text", text).put("languageCode", language)))
            .put("queryParams", JSONObject().put("payload", JSONObject().put("commands", JSONArray(commands.split(',').filter { it.isNotEmpty() }))))
        val request = object : JsonObjectRequest(Request.Method.POST, url, body, { response ->
            val queryResult = response.optJSONObject("queryResult")
            val result = queryResult?.let {
                CommandResult.fromJson(it.optString("action"), it.optJSONObject("parameters") ?: JSONObject())
            }
            if (result == null) callback(Result.failure<CommandResult>(Exception("No command matches \"$text\"")))
            else callback(Result.success(result))
        }, { error ->
            callback(Result.failure<CommandResult>(Exception(error.toString())))
        }) {
            override fun getHeaders(): MutableMap<String, String> =
                if (token.isEmpty()) HashMap() else hashMapOf("Authorization" to "Bearer $token")
        }
        return request
    }
}
