/*
 * Runs one of two background jobs on an ActiveTask, chosen by mode. Mode 0 reads messages from the
 * session's writer and queues each one as a PairingResult. It also queues the first read failure,
 * wrapped as a PoloException, and then stops. Any other mode asks the session's dispatcher to send
 * the secret and queues the PoloException if that fails. Each queued result thus carries either a
 * message or an error for whoever drains the queue.
 */
package app.pairing2;

import com.google.p001c.polo.exception.PoloException;

import app.connection.PairingMessage;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class PairingTask implements Runnable
{
    public final int mode;
    public final ActiveTask session;
    
    public PairingTask(final ActiveTask session, final int mode) {
        this.mode = mode;
        this.session = session;
    }
    
    @Override
    public final void run() {
        final int mode = this.mode;
        switch (mode) {
            default: {
                final ActiveTask session = this.session;
                session.getClass();
                try {
                    session.dispatcher.sendSecret(session);
                }
                catch (final PoloException ex) {
                    ex.toString();
                    // run cannot throw checked exceptions, so the failure is handed to the queue's
                    // consumer instead.
                    session.queue.offer(new PairingResult(null, null, ex));
                }
                break;
            }
            case 0: {
                // Reads incoming messages into the queue until cancelled or a read fails
                final ActiveTask session2 = this.session;
                session2.getClass();
                final LinkedBlockingQueue queue = session2.queue;
                try {
                    // cancelled is checked only between reads, so a blocked read ends only when it
                    // returns or fails.
                    while (!session2.cancelled) {
                        try {
                            final PairingMessage read = session2.messageWriter.read();
                            read.getClass().toString();
                            queue.put(new PairingResult(read, null, null));
                        } catch (final PoloException ex2) {
                            ex2.toString();
                            queue.put(new PairingResult(null, null, ex2));
                            break;
                        }
                        catch (final IOException ex3) {
                            ex3.toString();
                            // The IOException is wrapped so that consumers only ever see
                            // PoloException errors.
                            queue.put(new PairingResult(null, null, new PoloException(ex3)));
                            break;
                        }
                    }
                }
                catch (final InterruptedException ex4) {
                    ex4.toString();
                }
            }
        }
    }
}
