/*
 * Runnable that forwards a key code and a Bundle to a responder's connection. Types 0 and 1 unwrap
 * an EventRelay whose target is a BluetoothState or a ServiceHolder, then repost a copy as type 2
 * on that responder's connection. Type 2, like any other value, reaches the default branch and
 * only dereferences the listener, so the repost does not forward again.
 */
package app.remote4;

import android.os.Bundle;

import app.parcel.BluetoothState;
import app.remote3.EventRelay;

public final class BundleTask implements Runnable {

    public final int taskType;

    public final Bundle info;
    public final int keyCode;

    public final Object owner;

    public BundleTask(int code, Object owner, int taskType, Bundle info) {
        this.taskType = taskType;

        this.owner = owner;
        this.keyCode = code;
        this.info = info;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0: {
                EventRelay relay =  (EventRelay) this.owner;
                final BluetoothState bluetoothState = (BluetoothState) relay.target;
                final BaseResponder bluetoothResponder = (BaseResponder) bluetoothState.responder;
                // getClass() throws NullPointerException for a null responder before the new task
                // is built.
                bluetoothResponder.getClass();

                // Type 2 sends the copy to the default branch, with keyCode and info unchanged.
                BundleTask task = new BundleTask(this.keyCode, bluetoothResponder, 2, this.info);
                bluetoothResponder.connection.post(task);
                return;
            }

            case 1: {
                EventRelay relay = (EventRelay) this.owner;

                final ServiceHolder serviceHolder = (ServiceHolder) relay.target;
                final BaseResponder serviceResponder = serviceHolder.responder;
                serviceResponder.getClass();

                BundleTask serviceTask  = new BundleTask(this.keyCode, serviceResponder, 2, this.info);

                serviceResponder.connection.post(serviceTask);
                return;
            }

            default:
                // Reached by the type 2 reposts; keyCode and info are not read here.
                final BaseResponder baseResponder2 = (BaseResponder) this.owner;
                baseResponder2.listener.getClass();


        }
    }
}
