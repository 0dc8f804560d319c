/*
 * Runs either a one-off packet send or the recording loop, chosen by kind. Kind 0 sends a packet
 * holding three ints to the responder's connection and queues ResponderTask 0. Other kinds read
 * owner.a bytes at a time from the AudioRecord in owner.e into one reused array and post each
 * filled array to the Handler in owner.c as an AudioLevelTask. A one-permit semaphore, which that
 * task releases, keeps the next read from overwriting data still being processed. WorkerTask 1 is
 * posted when the loop ends.
 */
package app.remote4;

import android.media.AudioRecord;
import android.os.Handler;

import app.remote3.EventRelay;
import app.storage.support.SharedBuffers;
import com.google.android.gms.common.api.internal.s_2;
import topstrip.Strings;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

public final class AudioReader implements Runnable {
    public final int kind;
    public final s_2 owner;

    public AudioReader(s_2 recordState, int i) {
        kind = i;
        owner = recordState;
    }

    @Override
    public final void run() {
        s_2 recordState;
        switch (kind) {
            case 0:

                EventRelay holder2 = (EventRelay) owner.d;
                BaseResponder baseResponder = (BaseResponder) holder2.target;
                BaseConnection baseClient = baseResponder.connection;
                baseResponder.packetBuilder.getClass();

                byte[] dataOut = null;
                ReentrantLock reentrantLock = SharedBuffers.lock;
                if (reentrantLock.isHeldByCurrentThread()) {
                    reentrantLock.unlock();
                    throw new RuntimeException(Strings.concat("Thread ", Thread.currentThread().toString(), " already building packet"));
                }
                reentrantLock.lock();

                ByteBuffer sBuffer = SharedBuffers.buffer;
                ((Buffer) sBuffer).clear();

                sBuffer.put((byte) 1);

                sBuffer.put((byte) 13);

                sBuffer.putShort((short) 0);

                sBuffer.putInt(8000);
                sBuffer.putInt(16);
                sBuffer.putInt(2);

                // The payload is three 4-byte ints, so the length field is 12 and the packet is 16
                // bytes long.
                short sVar = (short) (sBuffer.position() - 4);
                sBuffer.putShort(2, sVar);

                byte[] bArr = sBuffer.array();
                byte[] bArr2 = new byte[sBuffer.position()];
                System.arraycopy(bArr, sBuffer.arrayOffset(), bArr2, 0, sBuffer.position());
                reentrantLock.unlock();
                dataOut = bArr2;

                baseClient.sendBytes(dataOut);
                baseResponder.connection.post(new ResponderTask(holder2,0));

                break;

            default:

                int i = owner.a;
                byte[] bArr3 = new byte[i];
                final Semaphore semaphore = new Semaphore(1);

                while (owner.b) {
                    try {
                        // Blocks until the previous AudioLevelTask has released its permit; the
                        // first pass takes the initial permit.
                        semaphore.acquire();
                        synchronized (owner.f) {
                            recordState = owner;
                            // owner.b is tested again under owner.f because it can be cleared
                            // between the loop test and taking the lock.
                            if (recordState.b) {
                                int read = ((AudioRecord) recordState.e).read(bArr3, 0, recordState.a);
                                // A negative read posts nothing and calls owner.a() instead.
                                if (read < 0) {
                                    owner.a();
                                } else {
                                    ((Handler) owner.c).post(new AudioLevelTask(this, bArr3, semaphore));
                                }
                            }
                        }
                    } catch (InterruptedException interruptedException) {
                        // An interrupt while waiting clears owner.b under the same lock, which
                        // ends the loop.
                        synchronized (owner.f) {
                            owner.b = false;
                        }
                    }
                }

                ((Handler) owner.c).post(new WorkerTask(this, 1));
                break;
        }
    }
}
