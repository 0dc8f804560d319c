package app.pairing2;

import com.google.p001c.polo.exception.PoloBadSecretException;
import com.google.p001c.polo.exception.PoloException;
import com.google.p001c.polo.exception.PoloNoResponseException;
import com.google.p001c.polo.exception.PoloUserCancelledException;
import com.google.p001c.polo.exception.ProtocolErrorException;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.connection.PairingMessage;
import app.defaults.Dispatcher;
import app.util.AppHelper;
import messages.ClientConfiguration;
import messages.MessageType;
import messages.OptionsMessage;
import messages.SecretMessage;
import messages.SymbolConfiguration;
import transport.MessageWriter;

/**
 * One pairing exchange on the client side. Messages from the peer, the secret the user types and
 * failures all arrive on queue; the configuration steps come from the subclass.
 */
public abstract class ActiveTask {

    public final MessageWriter messageWriter;
    public final OptionsMessage optionsMessage;
    public final LinkedBlockingQueue<PairingResult> queue = new LinkedBlockingQueue<>();
    public String serviceName;
    public volatile boolean finished;
    public volatile boolean cancelled;
    public AppHelper appHelper;
    public ClientConfiguration clientConfiguration;
    public Dispatcher dispatcher;
    public PairingSecretHasher hasher;

    public ActiveTask(MessageWriter messageWriter, OptionsMessage optionsMessage) {
        this.messageWriter = messageWriter;
        this.optionsMessage = optionsMessage;
    }

    public abstract void negotiateConfiguration() throws PoloException, IOException;

    public abstract void receiveConfigurationAck() throws PoloException, IOException;

    /**
     * Runs the whole exchange; returns once the peer has acknowledged the secret, or throws.
     */
    public final void doPair() throws PoloException {
        Thread reader = new Thread(new PairingTask(this, 0), "AtvRemote.PairingReader");
        reader.start();
        try {
            negotiateConfiguration();
            receiveConfigurationAck();
            if (this.clientConfiguration.role != 2) {
                throw new PoloException("This side can only type the secret in.");
            }
            new Thread(new PairingTask(this, 1), "AtvRemote.PairingSecret").start();
            byte[] secret = takeSecret();
            SymbolConfiguration symbols = this.clientConfiguration.symbolConfiguration;
            // The secret is the first half of the hash of the nonce followed by the nonce, so a
            // mistyped code fails here before anything is sent.
            byte[] nonce = Arrays.copyOfRange(secret, secret.length / 2, secret.length);
            if (secret.length != symbols.symbolLength * 3 / 4 || secret.length % 2 != 0
                    || !Arrays.equals(this.hasher.computeDigestPrefixed(nonce), secret)) {
                throw new PoloBadSecretException();
            }
            this.messageWriter.write(new SecretMessage(this.hasher.computeHash(nonce)));
            receiveMessage(MessageType.SECRET_ACK);
            this.finished = true;
        } catch (IOException e) {
            throw new PoloException(e);
        } finally {
            this.cancelled = true;
        }
    }

    /**
     * Waits for the next message, which must be of the given type. A peer that sends nothing before
     * the session is cancelled gives PoloNoResponseException.
     */
    public final PairingMessage receiveMessage(MessageType type) throws PoloException {
        PairingResult result = next();
        if (result.error != null) {
            throw result.error;
        }
        if (result.message == null || result.message.getType() != type) {
            throw new ProtocolErrorException("Expected " + type + ", got " + result.message);
        }
        return result.message;
    }

    private byte[] takeSecret() throws PoloException {
        PairingResult result = next();
        if (result.error != null) {
            throw result.error;
        }
        if (result.secret == null) {
            throw new ProtocolErrorException("Unexpected message " + result.message);
        }
        return result.secret;
    }

    private PairingResult next() throws PoloException {
        try {
            while (true) {
                PairingResult result = this.queue.poll(100, TimeUnit.MILLISECONDS);
                if (result != null) {
                    return result;
                }
                if (this.cancelled) {
                    throw new PoloNoResponseException();
                }
            }
        } catch (InterruptedException e) {
            throw new PoloUserCancelledException();
        }
    }

    /**
     * The secret typed by the user, decoded to bytes.
     */
    public final void submitSecret(byte[] secret) {
        this.queue.offer(new PairingResult(null, secret, null));
    }

    /**
     * No secret could be had from the user.
     */
    public final void fail() {
        this.queue.offer(new PairingResult(null, null, new PoloUserCancelledException()));
    }

    public final void cancel() {
        this.queue.offer(new PairingResult(null, null, new PoloUserCancelledException()));
        this.cancelled = true;
        try {
            this.messageWriter.close();
        } catch (IOException ignored) {
        }
    }
}
