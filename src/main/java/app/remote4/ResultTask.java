/*
 * Runnable that sends a result packet on a responder's connection, then queues a type 0
 * ConnectionTask. When that task runs, it marks the listener's session inactive and notifies its
 * ServiceListener. Type 0 expects the EventRelay's target to be a BluetoothState, and any other
 * type expects a ServiceHolder.
 */
package app.remote4;

import app.parcel.BluetoothState;
import app.remote3.EventRelay;
import app.storage.support.InputSender;
import app.storage.support.StorageTaskState;

public final class ResultTask implements Runnable {

    public final int taskType;

    public final int count;
    public final String text;
    public final StorageTaskState info;
    public final InputSender owner;

    /**
     * packetId is stored as count and becomes the first argument of sendPacket, ahead of the text
     * and the state.
     */
    public ResultTask(InputSender holder, int packetId, String field, StorageTaskState status, int taskType) {
        this.taskType = taskType;
        this.owner = holder;
        this.count = packetId;

        this.text = field;
        this.info = status;
    }

    @Override
    public final void run() {
        switch(this.taskType) {

            case 0: {
                EventRelay stateHandler = (EventRelay) this.owner;
                final BluetoothState bluetoothState = (BluetoothState) stateHandler.target;
                final BaseResponder bluetoothResponder = (BaseResponder) bluetoothState.responder;
                final BaseConnection bluetoothConnection = bluetoothResponder.connection;

                // The send is issued before the follow-up task is queued, so the session is marked
                // inactive only after this send call has returned.
                bluetoothConnection.sendPacket(this.count, this.text, this.info);
                ConnectionTask connectionTask = new ConnectionTask(bluetoothResponder, 0);

                bluetoothConnection.post(connectionTask);
                return;
            }
            default: {
                // Every taskType other than 0 uses this path, so the relay's target must be a
                // ServiceHolder.
                final ServiceHolder serviceHolder = (ServiceHolder)((EventRelay)this.owner).target;
                final BaseResponder serviceResponder = serviceHolder.responder;
                final BaseConnection serviceConnection = serviceResponder.connection;

                serviceConnection.sendPacket(this.count, this.text,this.info);
                final ConnectionTask serviceConnectionTask = new ConnectionTask(serviceResponder, 0);

                serviceConnection.post(serviceConnectionTask);
            }
        }
    }
}
