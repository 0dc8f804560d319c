/*
 * Moves callback work onto Android Handlers: each InputSender or Dispatcher callback wraps its
 * arguments in a task object and posts it, so the work runs on that handler's thread. Mode 0
 * treats target as a BluetoothState and posts on its handler; any other mode treats it as a
 * ServiceHolder. A small integer passed to each shared task class tells it which callback produced
 * it. The pairing callbacks ignore mode and read target as a ResolveState or PairingSession, while
 * ChainedHashTable reads target as its key function or hasher and mode as its minimum slot count.
 */
package app.remote3;

import app.codec.Base64Codec;
import app.defaults.Dispatcher;
import app.pairing2.ActiveTask;
import app.parcel.BluetoothState;
import app.remote4.ActionRunnable;
import app.remote4.BundleTask;
import app.remote4.CallbackRunner;
import app.remote4.DispatchTask;
import app.remote4.EditorTask;
import app.remote4.FlagRunnable;
import app.remote4.PairingResult;
import app.remote4.PairingSession;
import app.remote4.RemoteClient;
import app.remote4.ResolveState;
import app.remote4.ResultTask;
import app.remote4.ServiceHolder;
import app.remote4.StartTask;
import app.remote4.StateRunnable;
import app.remote4.StateTask;
import app.remote4.ToggleTask;
import app.remote4.WorkerTask;
import app.storage.support.ChangeCallback;
import app.storage.support.InputSender;
import app.storage.support.StorageTaskState;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * Relays callbacks onto the handler of its target; the mode selects which kind of target is used.
 */
public final class EventRelay implements InputSender, Dispatcher {
    /**
     * 0 selects the BluetoothState branch in every switch here, and any other value selects
     * ServiceHolder. ChainedHashTable also reads this field as its minimum slot count.
     */
    public final int mode;
    /**
     * Each use casts this to the type it expects, so it must match the callbacks and table that
     * use this relay, or a ClassCastException follows.
     */
    public final Object target;

    /**
     * Mode 16, so a ChainedHashTable owned by this relay starts with 16 slots.
     */
    public EventRelay(final androidx.media3.common.e_2 target) {
        this(target, 0x10);
    }

    public EventRelay(final Object o, final int mode) {
        this.target = o;
        this.mode = mode;
    }

    @Override
    public void onByte(final byte value) {
        switch (this.mode) {
            case 0: {
                // Bytes are signed, so only 1 to 127 select variant 1; zero and negative values
                // select variant 0.
                if (value >= 1) {
                    ((Handler) ((BluetoothState) this.target).handler).post(new CallbackRunner(this, value, 1));
                    return;
                }
                ((Handler) ((BluetoothState) this.target).handler).post(new CallbackRunner(this, value, 0));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new FlagRunnable(this, value, 0));
                return;
            }
        }
    }

    @Override
    public void onInt(final int n) {
        // onInt and onIndex share StateTask and StateRunnable and differ only in the selector 0 or
        // 1.
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new StateTask(this, n, 0));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new StateRunnable(this, n, 0));
                return;
            }
        }
    }

    @Override
    public void onStringResult(final int n, final String s, final StorageTaskState storageTaskState) {
        // Both modes use ResultTask with the same arguments; the last value, 0 or 1, distinguishes
        // the two modes.
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new ResultTask(this, n, s, storageTaskState, 0));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new ResultTask(this, n, s, storageTaskState, 1));
                return;
            }
        }
    }

    @Override
    public void onStarted() {
        // onFinish, onCancel and onStarted share StartTask and ActionRunnable, using selectors 0,
        // 1 and 2.
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new StartTask(this, 2));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new ActionRunnable(this, 2));
                return;
            }
        }
    }

    @Override
    public void onIndex(final int n) {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new StateTask(this, n, 1));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new StateRunnable(this, n, 1));
                return;
            }
        }
    }

    @Override
    public void onObject(final ChangeCallback changeCallback) {
        // DispatchTask selectors: 0 or 4 here, 1 or 5 for completions, and 0xA for an unsuccessful
        // pairing result.
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new DispatchTask(0, this, changeCallback));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new DispatchTask(4, this, changeCallback));
                return;
            }
        }
    }

    @Override
    public void onCompletions(final CompletionInfo[] array) {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new DispatchTask(1, this, array));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new DispatchTask(5, this, array));
                return;
            }
        }
    }

    @Override
    public void onBoolean(final boolean b) {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new ToggleTask(0, this, b));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new ToggleTask(1, this, b));
                return;
            }
        }
    }

    @Override
    public void onStateChanged(final PairingResult pairingResult) {
        // Any result other than SUCCEEDED is posted on the session. Success calls startConnection
        // directly with the session's own callback instead of posting. In both cases connectSocket
        // is cleared afterwards.
        if (PairingResult.SUCCEEDED != pairingResult) {
            ((ResolveState) this.target).session.post(new DispatchTask(0xA, this, pairingResult));
        }
        else {
            final RemoteClient session = ((ResolveState) this.target).session;
            RemoteClient.startConnection(session, session.callback, false);
        }
        ((ResolveState) this.target).session.connectSocket = null;
    }

    /**
     * Waits until the pairing secret is available (or the session closes) and hands it to the task.
     */
    @Override
    public void sendSecret(final ActiveTask activeTask) {
        // The calling thread can block here until a secret or a close is seen.
        final PairingSession session = (PairingSession) this.target;
        // While the session is open, a WorkerTask is posted on its holder's handler before waiting
        // for the secret.
        if (!session.closed) {
            ((Handler) session.holder.handler).post(new WorkerTask(this, 0));
        }
        String s;
        // closed and secret are read under the session's monitor, the lock that wait() releases.
        // The thread that sets the secret must notify on this same object for the wait to end.
        synchronized (session) {
            s = null;
            if (!session.closed) {
                final String secret = session.secret;
                if (secret != null) {
                    s = secret;
                }
                else {
                    try {
                        // There is a single wait: whatever secret is present after the first
                        // wake-up is used, and a close seen at that point leaves s null.
                        session.wait();
                        if (!session.closed) {
                            s = session.secret;
                        }
                    }
                    catch (InterruptedException ex) {
                        // An interrupt leaves s null, which leads to fail() below.
                        Log.e("AtvRemote.PairingClient", "Exception occurred", ex);
                    }
                }
            }
        }
        // closed is checked again after the lock is released, so a session closed in between still
        // fails the task.
        if (!session.closed && s != null) {
            try {
                // The secret text is decoded by Base64Codec before submission. An
                // IllegalArgumentException or IllegalStateException thrown here fails the task
                // instead of propagating.
                activeTask.submitSecret(Base64Codec.decode(s));
            }
            catch (IllegalArgumentException ex) {
                activeTask.fail();
            }
            catch (IllegalStateException ex) {
                activeTask.fail();
            }
            return;
        }
        activeTask.fail();
    }

    @Override
    public void onBundle(final int n, final Bundle bundle) {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new BundleTask(n, this, 0, bundle));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new BundleTask(n, this, 1, bundle));
                return;
            }
        }
    }

    @Override
    public void onByteCommand(final byte value) {
        // onByteCommand and onByteAlt reuse CallbackRunner and FlagRunnable, with selectors that
        // follow those used by onByte.
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new CallbackRunner(this, value, 2));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new FlagRunnable(this, value, 1));
                return;
            }
        }
    }

    @Override
    public void onByteAlt(final byte value) {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new CallbackRunner(this, value, 3));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new FlagRunnable(this, value, 2));
                return;
            }
        }
    }

    @Override
    public void onInputStarted(final EditorInfo editorInfo, final boolean b, final ExtractedText extractedText, final boolean b2) {
        // Editor state is passed to EditorTask unchanged; the last argument, 0 or 1, marks the
        // mode.
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new EditorTask(this, editorInfo, b, extractedText, b2, 0));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new EditorTask(this, editorInfo, b, extractedText, b2, 1));
                return;
            }
        }
    }

    @Override
    public void onFinish() {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new StartTask(this, 0));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new ActionRunnable(this, 0));
                return;
            }
        }
    }

    @Override
    public void onCancel() {
        switch (this.mode) {
            case 0: {
                ((Handler) ((BluetoothState) this.target).handler).post(new StartTask(this, 1));
                return;
            }
            default: {
                ((ServiceHolder) this.target).handler.post(new ActionRunnable(this, 1));
                return;
            }
        }
    }
}
