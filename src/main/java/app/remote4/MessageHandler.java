/*
 * Handler that takes Bluetooth connection events on a given looper and passes them to the
 * responder in the shared BluetoothState. Codes 1, 2 and 5 post a ConnectionTask in modes 3, 2 and
 * 4; code 3 posts an ErrorTask with the PoloException in the message. Code 4 and any other code
 * have no effect. Work is posted to the responder's connection rather than run here.
 */
package app.remote4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.parcel.BluetoothState;

import com.google.p001c.polo.exception.PoloException;

public final class MessageHandler extends Handler {

    public final BluetoothState state;

    public MessageHandler(final BluetoothState target, final Looper looper) {
        super(looper);
        this.state = target;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Example: a message with what 2 falls past the first check, matches the second, and posts
        // ConnectionTask(responder, 2).
        final int what = msg.what;
        final BluetoothState state = this.state;

        if (what != 1) {
            if (what != 2) {
                if (what != 3) {
                    if (what != 4) {
                        if (what != 5) {
                            return;
                        }
                        // Code 5 maps to ConnectionTask mode 4, not 5.
                        final BaseResponder regAso = (BaseResponder) state.responder;
                        final ConnectionTask entry = new ConnectionTask(regAso, 4);
                        regAso.connection.post(entry);
                        return;
                    }
                    // Nothing to do for this message.
                    return;
                }

                final BaseResponder session2 = (BaseResponder) state.responder;
                // obj must be a PoloException, as BluetoothConnection puts there; anything else
                // throws ClassCastException.
                final PoloException error = (PoloException) msg.obj;
                final ErrorTask entry2 = new ErrorTask(session2, error, 0);
                session2.connection.post(entry2);
                return;
            }

            final BaseResponder serviceTyped = (BaseResponder) state.responder;
            final ConnectionTask regAso = new ConnectionTask(serviceTyped, 2);
            serviceTyped.connection.post(regAso);
            return;
        }

        // Code 1 maps to ConnectionTask mode 3.
        final BaseResponder responder = (BaseResponder) state.responder;
        final ConnectionTask connectionTask = new ConnectionTask(responder, 3);
        responder.connection.post(connectionTask);
    }
}
