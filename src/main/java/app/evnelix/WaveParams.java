/*
 * Holds the amplitude, frequency and phase of one wave as mutable fields.
 */
package app.evnelix;

public final class WaveParams {
    public float amplitude;
    public float frequency;
    public float phase;
}
