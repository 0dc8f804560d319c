package app.detection;

import app.holders.ProtocolHolder;

/**
 * Checks a device for one kind of IR emitter; getType is the transmitter type (as
 * model.Transmitter.createForType numbers them) it found.
 */
public interface Detector {

    /** Whether the emitter is there; holder holds the context and the log channel. */
    boolean detect(ProtocolHolder holder);

    int getType();
}
