/*
 * Runnable driving voice input for the responder behind an EventRelay whose target is a
 * BluetoothState. Type 0 calls startVoiceInput, and type 1 calls a() on the same s_2 object. Any
 * other type posts a type 1 ConnectionTask, which only dereferences the listener.
 */
package app.remote4;

import app.parcel.BluetoothState;
import app.remote3.EventRelay;

import com.google.android.gms.common.api.internal.s_2;

public final class StartTask implements Runnable {

    public final int taskType;
    public final EventRelay holder;

    public StartTask(EventRelay holder, int taskType) {
        this.taskType = taskType;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                BluetoothState state = (BluetoothState) this.holder.target;

                BaseResponder responder = (BaseResponder) state.responder;
                // startVoiceInput returns at once when voiceInput.b is already set, so a repeated
                // type 0 task does not open a second recorder.
                responder.startVoiceInput();
                return;
            case 1:
                 state =(BluetoothState)this.holder.target;


                 responder = (BaseResponder) state.responder;
                s_2 voiceInput = responder.voiceInput;
                voiceInput.a();
                return;
            default:

                 state =
                        (BluetoothState)this.holder.target;
                 responder= (BaseResponder) state.responder;
                // getClass() throws NullPointerException for a null responder before the
                // ConnectionTask is built.
                responder.getClass();
                ConnectionTask connectionTask = new ConnectionTask(responder, 1);
                responder.connection.post(connectionTask);
        }

    }
}
