/*
 * Handles one buffer of recorded audio. It frames the bytes as a packet for the responder's
 * connection, updates the responder's smoothed gain from the spread of the samples, and posts a 0
 * to 100 level in steps of ten as a StateTask. Releasing the semaphore at the end lets
 * AudioReader, which reuses the same byte array, read its next buffer.
 */
package app.remote4;

import app.remote3.EventRelay;
import app.storage.support.SharedBuffers;
import topstrip.Strings;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

public final class AudioLevelTask implements Runnable {
    public final AudioReader owner;
    public final Semaphore permit;
    public final byte[] samples;

    public AudioLevelTask(AudioReader audioReader, byte[] bArr, Semaphore semaphore) {
        owner = audioReader;
        samples = bArr;
        permit = semaphore;
    }

    @Override
    public final void run() {
        EventRelay holder = (EventRelay) owner.owner.d;
        BaseResponder baseResponder = (BaseResponder) holder.target;
        BaseConnection baseClient = baseResponder.connection;
        baseResponder.packetBuilder.getClass();

        byte[] dataOut = null;
        ReentrantLock reentrantLock = SharedBuffers.lock;
        // A ReentrantLock would let this thread re-enter and clear the shared buffer in the middle
        // of a build, so a nested build is refused.
        if (reentrantLock.isHeldByCurrentThread()) {
            reentrantLock.unlock();
            throw new RuntimeException(Strings.concat("Thread ", Thread.currentThread().toString(), " already building packet"));
        }
        reentrantLock.lock();

        ByteBuffer sBuffer = SharedBuffers.buffer;
        ((Buffer) sBuffer).clear();

        sBuffer.put((byte) 1);

        sBuffer.put((byte) 14);

        sBuffer.putShort((short) 0);

        byte[] bArr = samples;
        sBuffer.put(bArr);

        // Fills the length field at offset 2 with the payload size afterwards: 640 sample bytes
        // give a 644-byte packet whose length field is 640.
        sBuffer.putShort(2, (short) (sBuffer.position() - 4));

        byte[] bArr2 = sBuffer.array();
        byte[] bArr3 = new byte[sBuffer.position()];
        System.arraycopy(bArr2, sBuffer.arrayOffset(), bArr3, 0, sBuffer.position());
        reentrantLock.unlock();
        dataOut = bArr3;

        baseClient.sendBytes(dataOut);

        // Standard deviation of the 16-bit little-endian samples
        int length = samples.length / 2;
        long j = 0;
        long j2 = 0;
        int length2 = bArr.length;
        while (length2 >= 2) {
            int i4 = length2 - 1;
            short s = (short) ((bArr[i4] << 8) + (bArr[length2 - 2] & 255));
            long j3 = (long) s;
            j2 += j3 * j3;
            j += j3;
            length2 = i4 - 1;
        }

        // Computes (n·Σx² − (Σx)²) / n² in long arithmetic: samples 100 and −100 give (2·20000 −
        // 0) / 4 = 10000, so sqrt is 100.
        float sqrt = (float) Math.sqrt((((long) length) * j2 - j * j) / (length * length));
        float f = baseResponder.gain;
        // The gain rises slowly (0.1% per buffer) and falls fast (5%): gain 100 with level 200
        // becomes 100.1, and gain 200 with level 100 becomes 195.
        if (f < sqrt) {
            baseResponder.gain = (f * 0.999f) + (sqrt * 0.001f);
        } else {
            baseResponder.gain = (f * 0.95f) + (sqrt * 0.05f);
        }

        float f2 = -120.0f;
        float f3 = baseResponder.gain;
        if (f3 > 0.0d && sqrt / f3 > 1e-06) {
            f2 = (float) Math.log10(sqrt / f3) * 10.0f;
        }

        float min = Math.min(Math.max(f2, -2.0f), 10.0f);
        // Clamps 10·log10(level/gain) to −2..10 and scales it to 0..100; results below 30 become 0
        // and the rest round down to tens, so 2.5 gives 37 and then 30.
        int i2 = (int) ((min - -2.0f) * 100.0f / 12.0f);
        if (i2 >= 30) {
            i2 = (i2 / 10) * 10;
        } else {
            i2 = 0;
        }

        baseResponder.connection.post(new StateTask(holder, i2, 2));

        permit.release();
    }
}
