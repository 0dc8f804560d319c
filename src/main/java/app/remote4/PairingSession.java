package app.remote4;

import android.util.Log;

import com.google.p001c.polo.exception.PoloBadSecretException;
import com.google.p001c.polo.exception.PoloException;
import com.google.p001c.polo.exception.PoloNoResponseException;
import com.google.p001c.polo.exception.PoloUserCancelledException;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocket;

import animation.EncodingHelper;
import app.pairing2.ActiveTask;
import app.pairing2.PairingSecretHasher;
import app.remote3.EventRelay;
import messages.OptionsMessage;
import messages.SymbolConfiguration;
import transport.MessageWriter;

/**
 * Thread that runs one pairing exchange with the TV. The secret the user types arrives through
 * RemoteClient.setSecret (secret, then notify); closed ends the wait. The result reaches the
 * connector's relay as DispatchTask 3, a connection failure as ConnectionErrorTask 0.
 */
public final class PairingSession extends Thread {

    /** The secret is typed as eight Base64 symbols: three check bytes and a three-byte nonce. */
    public static final int SECRET_SYMBOLS = 8;

    public final SocketConnector holder;
    public String secret;
    public boolean closed;
    public ActiveTask task;

    public PairingSession(SocketConnector holder) {
        super("AtvRemote.PairingClient");
        this.holder = holder;
    }

    @Override
    public final void run() {
        SocketConnector holder = this.holder;
        PairingResult result;
        SSLSocket socket = null;
        try {
            socket = holder.sslConfig.pairingSocket(holder.address, holder.port);
            X509Certificate server = (X509Certificate) socket.getSession().getPeerCertificates()[0];
            MessageWriter writer = new MessageWriter(socket.getInputStream(), socket.getOutputStream());
            OptionsMessage options = new OptionsMessage();
            options.inputSymbols.add(new SymbolConfiguration(EncodingHelper.getEncodingName(3), SECRET_SYMBOLS));
            options.type = 2;
            app.pairing2.PairingSession pairing = new app.pairing2.PairingSession(writer, options, holder.peerName, holder.clientName);
            pairing.dispatcher = new EventRelay(this, 1);
            pairing.hasher = new PairingSecretHasher();
            pairing.hasher.localCertificate = holder.sslConfig.certificate();
            pairing.hasher.remoteCertificate = server;
            synchronized (this) {
                if (this.closed) {
                    throw new PoloUserCancelledException();
                }
                this.task = pairing;
            }
            pairing.doPair();
            holder.sslConfig.trust(server);
            result = PairingResult.SUCCEEDED;
        } catch (PoloUserCancelledException e) {
            result = PairingResult.FAILED_CANCELED;
        } catch (PoloBadSecretException e) {
            result = PairingResult.FAILED_SECRET;
        } catch (PoloNoResponseException e) {
            result = PairingResult.FAILED_NO_RESPONSE;
        } catch (PoloException e) {
            Log.e("AtvRemote.PairingClient", "Pairing failed", e);
            result = null;
        } catch (Exception e) {
            Log.e("AtvRemote.PairingClient", "Could not reach the pairing port", e);
            holder.handler.post(new ConnectionErrorTask(this, 0));
            return;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
        holder.handler.post(new DispatchTask(3, this, result));
    }

    /**
     * Wakes a thread waiting for the secret and cancels the exchange.
     */
    public final void close() {
        synchronized (this) {
            this.closed = true;
            notifyAll();
        }
        new ConnectionErrorTask(this, 4).run();
    }
}
