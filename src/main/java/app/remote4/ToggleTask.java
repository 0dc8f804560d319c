/*
 * Runnable that carries a boolean flag onto a responder's connection. Types 0 and 1 unwrap an
 * EventRelay whose target is a BluetoothState or a ServiceHolder, then repost a type 2 task with
 * the same flag. Type 2, like any other value, only dereferences the listener, so the repost does
 * not forward again.
 */
package app.remote4;

import app.parcel.BluetoothState;
import app.remote3.EventRelay;

public final class ToggleTask implements Runnable {

    public final int taskType;
    public final boolean flag;
    public final Object owner;

    public ToggleTask(int taskType, Object owner, boolean flag) {

        this.taskType = taskType;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                EventRelay eventRelay = (EventRelay) this.owner;
                BluetoothState state = (BluetoothState) eventRelay.target;

                boolean flag = this.flag;
                BaseResponder baseResponder = (BaseResponder) state.responder;

                // getClass() throws NullPointerException for a null responder before the new task
                // is built.
                baseResponder.getClass();
                ToggleTask task = new ToggleTask(2, baseResponder, flag);
                baseResponder.connection.post(task);
                return;
            case 1:
                eventRelay = (EventRelay) this.owner;
                ServiceHolder serviceHolder = (ServiceHolder) eventRelay.target;

                flag = this.flag;

                baseResponder = serviceHolder.responder;
                baseResponder.getClass();
                task = new ToggleTask(2, baseResponder, flag);


                baseResponder.connection.post(task);
                return;
            default:
                // Reached by the type 2 reposts, where the owner is the responder itself and not a
                // relay.
                final BaseResponder responder = (BaseResponder) this.owner;
                responder.listener.getClass();
        }
    }
}
