package app.network

import app.connection.TvSessionHelper
import com.hivemq.client.mqtt.MqttGlobalPublishFilter
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class PinVerifier(val connection: TvSessionHelper,
                  val pinString: String,
                  val isSecondAttempt: Boolean) { // We will try with a reversed PIN eventually and this will be true in this case

    /**
     * Sends the PIN shown on the TV screen for verification and maps the TV's answer to a [ConnectionState].
     *
     * If the PIN is incorrect, the reversed PIN is tried once as a fallback.
     */
    suspend fun verify(input: CoroutineScope): ConnectionState {
        // Backslashes are escaped before quotes, so the backslash added for a quote is not
        // doubled: a"b becomes {"authNum": "a\"b"}.
        val publishAuthMessage = "{\"authNum\": \"${pinString.replace("\\", "\\\\").replace("\"", "\\\"")}\"}"
        /** The JSON confirming if the PIN is correct or not **/
        val client = connection.getConnectedClient() ?: return ConnectionState.SOCKET_DISCONNECTED
        val publishSocket = client.toBlocking().publishes(MqttGlobalPublishFilter.ALL)
        try {
        val publishError = connection.sendAction("ui_service", "authenticationcode", publishAuthMessage)

        if (publishError != null) {
            return ConnectionState.SOCKET_DISCONNECTED
        }

        val pinResultRecord = try {
            // Waits at most 2500 ms. Any exception here maps to KILLED_FROM_OUTSIDE, not
            // SOCKET_DISCONNECTED.
            publishSocket.receive(2500L, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            println("Vidaa Publish message failure!")
            return ConnectionState.KILLED_FROM_OUTSIDE
        }

        if (!input.isActive) { // The scope was cancelled while waiting for the answer
            return ConnectionState.KILLED_FROM_OUTSIDE
        }

        // The client may have been dropped while waiting for the answer.
        if (connection.getConnectedClient() == null) {
            return ConnectionState.SOCKET_DISCONNECTED
        }

        val cmd = pinResultRecord.orElse(null)
        // No answer, or a reply on the authenticationcodeclose topic, is treated as a lost
        // connection.
        if (cmd == null || TvSessionHelper.firstSegment(cmd) == "authenticationcodeclose") {
            return ConnectionState.SOCKET_DISCONNECTED
        }

        val pinResultByteArray = cmd.payloadAsBytes
        if (pinResultByteArray.isEmpty()) {
            return ConnectionState.SOCKET_DISCONNECTED
        }

        // Parse the JSON and look for String "result" key. When it's a '1', the PIN is OK, otherwise, PIN is incorrect
        val parseResult = try {
            // Uses the platform default charset, which is UTF-8 on Android.
            val array = String(pinResultByteArray) // UTF_8

            val obj = JSONObject(array)

            // Only the string "1" counts as correct. A numeric 1 or any other value is incorrect.
            if (obj.getString("result") == "1") PinResult.PIN_CORRECT
            else PinResult.PIN_INCORRECT
        } catch (e: Exception) {
            PinResult.JSON_PARSE_FAILURE
        }

        when (parseResult) {
            PinResult.PIN_CORRECT -> return ConnectionState.PIN_CORRECT
            PinResult.PIN_INCORRECT -> { // Retry once with the PIN reversed
                // The retry passes true, so there are at most two attempts, e.g. 1234 and then
                // 4321.
                return if (isSecondAttempt) ConnectionState.PIN_INCORRECT
                       else withContext(Dispatchers.IO) { PinVerifier(connection, pinString.reversed(), true).verify(this) }
            }
            PinResult.JSON_PARSE_FAILURE -> return ConnectionState.SOCKET_DISCONNECTED // I tried to parse JSON but it wasn't formatted like it should have been
        }
        } finally {
            publishSocket.close()
        }
    }
}
