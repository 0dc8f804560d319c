package app.defaults;

import com.google.p001c.polo.exception.PoloException;

import app.pairing2.ActiveTask;
import app.remote4.PairingResult;

/**
 * Listener of a pairing exchange: supplies the secret the user types and hears how pairing ended.
 */
public interface Dispatcher {

    void sendSecret(ActiveTask activeTask) throws PoloException;

    void onStateChanged(PairingResult pairingResult);
}
