package session

import androidx.lifecycle.MutableLiveData
import models.ConnectionState

/**
 * A pairing session with a TV: [state] tells whether the pairing failed or succeeded (the key it
 * gave is kept in MapFactory.sessionKey).
 */
class RemoteSession {
    @JvmField
    val state = MutableLiveData<ConnectionState>()
}
