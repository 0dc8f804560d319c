/*
 * Generates a sine tone as 16-bit little-endian stereo PCM bytes. phase is kept between calls so
 * that consecutive buffers continue the wave without a jump.
 */
package tonegen;

import java.util.ArrayList;

import remoteconfig.Gain;

public final class ToneGenerator {
    public int amplitude;
    public int frequency;
    public int sampleRate;
    public int phase = 0;

    public ToneGenerator(int sampleRate, int frequency, double amplitude) {
        this.sampleRate = sampleRate;
        this.frequency = frequency;
        // Clamps amplitude to 0..1 and scales it to 16 bits: 0.5 gives 16384, and 1.0 gives 32768,
        // which writeShort clamps to 32767.
        this.amplitude = (int) (Math.min(Math.max(amplitude, 0.0d), 1.0d) * 32768.0d);
    }

    public static void writeShort(int index, int value, byte[] array) {
        int clamped = Math.max(Math.min(value, 32767), -32768);
        array[index] = (byte) (clamped & 255);
        array[index + 1] = (byte) ((clamped & 65535) >> 8);
    }

    // Produces 16-bit little-endian stereo PCM; the second channel is the inverted sine.
    public byte[] generatePcm(int cycles, int db) {
        ArrayList<Double> samples = new ArrayList<>();
        double scale = Gain.fromLevel(db, true).getFactor();
        // Each sample advances phase by frequency, and a cycle ends when phase wraps past
        // sampleRate. With 44100 and 441 a cycle is 100 samples, so 2 cycles make 800 bytes.
        // frequency must be positive for the loop to end.
        while (cycles > 0) {
            double angle = (phase * 2 * Math.PI) / sampleRate + 0.3141592653589793;
            samples.add(Math.sin(angle) * scale);
            phase += frequency;
            if (phase >= sampleRate) {
                phase -= sampleRate;
                cycles--;
            }
        }
        byte[] result = new byte[samples.size() * 4];
        int index = 0;
        for (double s : samples) {
            writeShort(index, (int) (s * amplitude), result);
            writeShort(index + 2, (int) (-s * amplitude), result);
            index += 4;
        }
        return result;
    }

    public ToneGenerator() {
    }
}
