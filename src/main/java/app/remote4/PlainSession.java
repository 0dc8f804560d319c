/*
 * BaseResponder subclass that only forwards its constructor arguments and makes the reset hook do
 * nothing; BluetoothConnection builds it with its holder and buffers.
 */
package app.remote4;

import app.session.ConnectCallback;
import app.storage.support.SharedBuffers;

public final class PlainSession extends BaseResponder {

    public PlainSession(final BaseConnection regAso, final ConnectCallback regAso2, final com.google.android.gms.common.api.internal.s_2 accessToken, final SharedBuffers classNumber) {
        super(regAso, regAso2, accessToken, classNumber);
    }

    /**
     * Resetting has no effect for this responder.
     */
    @Override
    public final void onReset() {
    }
}
