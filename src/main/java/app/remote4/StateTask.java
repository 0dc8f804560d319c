/*
 * Runnable that resets a responder's pending send state and queues a ResetRunnable carrying the
 * given sequence. Type 0 clears the connection's awaiting flag, pending code and pending extra
 * before posting a type 0 ResetRunnable. Type 1 posts a type 1 ResetRunnable without touching that
 * state. Any other type treats the relay's target as the responder itself and only dereferences
 * its listener.
 */
package app.remote4;

import app.parcel.BluetoothState;
import app.remote3.EventRelay;
import app.session.ConnectCallback;

public final class StateTask implements Runnable {

    public final int taskType;
    public final int sequence;
    public final Object owner;

    public StateTask(Object holder, int sequence, int taskType) {
        this.taskType = taskType;

        this.owner = holder;
        this.sequence = sequence;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                EventRelay stateHandler = (EventRelay) this.owner;
                BluetoothState state = (BluetoothState) stateHandler.target;
                int sequence = this.sequence;
                BaseResponder responder = (BaseResponder) state.responder;


                final BaseConnection connection = responder.connection;

                // With awaiting false, a later type 2 ConnectionTask skips the stored-packet
                // resend and sends a fresh identifier packet.
                connection.awaiting = false;
                connection.pendingCode = 0;
                connection.pendingExtra = null;


                // The fields are cleared before the post, so the ResetRunnable always sees them
                // cleared.
                connection.post(new ResetRunnable(responder, sequence, 0));
                return;


            case 1:
                stateHandler = (EventRelay) this.owner;
                state = (BluetoothState) stateHandler.target;

                int stateSequence = this.sequence;


                responder = (BaseResponder) state.responder;
                responder.getClass();


                ResetRunnable resetTask = new ResetRunnable(responder, stateSequence, 1);

                final BaseConnection connection2 = responder.connection;
                connection2.post(resetTask);
                return;

            default:
                stateHandler = (EventRelay) this.owner;
                // Unlike types 0 and 1, here the relay's target is cast straight to BaseResponder,
                // not to BluetoothState.
                final BaseResponder baseResponder3 = (BaseResponder) stateHandler.target;

                final ConnectCallback connectCallback = baseResponder3.listener;
                final BaseConnection connection4 = baseResponder3.connection;
                connectCallback.getClass();

        }


    }
}
