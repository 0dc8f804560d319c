/*
 * Runnable that, chosen by taskType, moves work onto a responder's connection or delivers pairing
 * outcomes. Types 0, 1, 4 and 5 unwrap an EventRelay whose target is a BluetoothState or a
 * ServiceHolder. They repost as type 7 for a ChangeCallback or type 6 for a CompletionInfo array
 * on that responder's connection. Type 2 turns an IOException into an ErrorTask, type 3 passes a
 * PairingResult to a relay, and type 9 resumes a RemoteClient with an SslConfig. Any other value
 * maps a PairingResult to a Polo exception for onConnectFailed.
 */
package app.remote4;

import android.view.inputmethod.CompletionInfo;

import app.future.TaskHandle;
import app.parcel.BluetoothState;
import app.remote3.EventRelay;
import app.session.ConnectCallback;
import app.storage.support.ChangeCallback;

import com.google.p001c.polo.exception.PoloBadSecretException;
import com.google.p001c.polo.exception.PoloException;
import com.google.p001c.polo.exception.PoloNoResponseException;
import com.google.p001c.polo.exception.PoloUserCancelledException;

import java.io.IOException;

public final class DispatchTask implements Runnable {

    public final int taskType;
    public final Object owner;
    public final Object value;

    public DispatchTask(int taskType, Object owner, Object value) {
        this.taskType = taskType;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        BluetoothState state;
        switch(this.taskType) {
            case 0: {
                state  = (BluetoothState)((EventRelay)this.owner).target;
                final ChangeCallback callback = (ChangeCallback)this.value;
                final BaseResponder responder = (BaseResponder) state.responder;
                // getClass() throws NullPointerException for a null responder before anything is
                // posted.
                responder.getClass();

                // The repost's type 7 lands in a branch that only dereferences the listener, so it
                // cannot forward again.
                final DispatchTask task = new DispatchTask(7, responder, callback);
                responder.connection.post(task);
                return;
            }

            case 1: {
                final BluetoothState bluetoothState= (BluetoothState)((EventRelay)this.owner).target;
                final CompletionInfo[] value = (CompletionInfo[])this.value;
                final BaseResponder bluetoothResponder = (BaseResponder) bluetoothState.responder;
                bluetoothResponder.getClass();

                // Type 6 carries the CompletionInfo array to a branch that only dereferences the
                // listener.
                final DispatchTask bluetoothTask = new DispatchTask( 6, bluetoothResponder, value);
                bluetoothResponder.connection.post(bluetoothTask);
                return;
            }

            case 2: {
                final ConnectionHolder connectionHolder = (ConnectionHolder)this.owner;
                final IOException error  = (IOException)this.value;

                final BaseResponder connectionResponder= (BaseResponder) connectionHolder.service.responder;
                connectionResponder.getClass();
                final BaseConnection connection = connectionResponder.connection;

                // Type 1 makes the ErrorTask only dereference the listener; onConnectFailed is
                // called by ErrorTask only for type 0.
                ErrorTask connectionTask = new ErrorTask(connectionResponder, error, 1);
                connection.post(connectionTask);
                return;
            }

            // The owner is a PairingSession whose holder.relay is the EventRelay. The value must
            // be a PairingResult.
            case 3: {
                final EventRelay relay= (EventRelay)((PairingSession)this.owner).holder.relay;
                final Object result = this.value;

                relay.onStateChanged((PairingResult)result );
                return;
            }

            case 4: {
                final ServiceHolder serviceHolder = (ServiceHolder)((EventRelay)this.owner).target;
                final  ChangeCallback serviceCallback = (ChangeCallback)this.value;

                final BaseResponder serviceResponder = serviceHolder.responder;
                serviceResponder.getClass();
                final DispatchTask task = new DispatchTask( 7, serviceResponder, serviceCallback);
                final BaseConnection serviceConnection = serviceResponder.connection;

                serviceConnection.post(task);
                return;
            }

            case 5: {
                final ServiceHolder stateHolder = (ServiceHolder)((EventRelay)this.owner).target;
                final CompletionInfo[] infos  = (CompletionInfo[])this.value;

                final BaseResponder serviceResponder = stateHolder.responder;
                serviceResponder.getClass();
                final DispatchTask serviceTask = new DispatchTask(6, serviceResponder, infos);
                final BaseConnection serviceConnection = serviceResponder.connection;


                serviceConnection.post(serviceTask);
                return;
            }

            case 6:
                final BaseResponder baseResponder2 = (BaseResponder)this.owner;
                baseResponder2.listener.getClass();
                return;
            case 7:
                final BaseResponder baseResponder = (BaseResponder)this.owner;
                baseResponder.listener.getClass();
                return;
            case 8:
                final BaseConnection connection1 = (BaseConnection)this.owner;



                // Type 8 expects the owner to be a BaseConnection and only dereferences its
                // callback.
                final ConnectCallback connectCallback = connection1.callback;
                connectCallback.getClass();
                return;

            case 9: {
                final TaskHandle handle =(TaskHandle)this.owner;
                // With a cancelled handle the SslConfig is discarded and no connection is started.
                if (handle.isCancelled()) {
                    return;
                } else {
                    final Object clientOwner = handle.owner;
                    RemoteClient client=(RemoteClient)clientOwner;
                    // The config is stored before startConnection so that call can read it from
                    // the client. The handle is set to null only after startConnection returns.
                    client.sslConfig = (SslConfig)this.value;
                    RemoteClient.startConnection(client, client.callback, true);
                    ((RemoteClient) clientOwner).handle = null;
                    return;
                }
            }
            default: {
                PairingResult result = (PairingResult)this.value;

                // Cancel, bad secret and no response each map to their own Polo exception. Any
                // other result, including null, which fails every == test, gets a generic
                // PoloException.
                if (result == PairingResult.FAILED_CANCELED) {
                    BaseConnection connection = ((ResolveState)((EventRelay)this.owner).target).session;
                    connection.callback.onConnectFailed(connection, new PoloUserCancelledException());
                } else if (result == PairingResult.FAILED_SECRET) {
                    BaseConnection connection = ((ResolveState)((EventRelay)this.owner).target).session;
                    connection.callback.onConnectFailed(connection, new PoloBadSecretException());
                } else if (result == PairingResult.FAILED_NO_RESPONSE) {
                    BaseConnection connection = ((ResolveState)((EventRelay)this.owner).target).session;
                    connection.callback.onConnectFailed(connection, new PoloNoResponseException());
                } else {
                    BaseConnection connection = ((ResolveState)((EventRelay)this.owner).target).session;
                    connection.callback.onConnectFailed(connection, new PoloException("Error 344: No connection"));
                }
            }
        }
    }
}
