package app.ir;

import model.Transmitter;

/**
 * LG's IR blaster SDK as the app sees it: callback is the transmitter told of the devices the SDK
 * adds (through its message channel), null until one registers.
 */
public final class IrBlasterManager {
    public Transmitter callback;
}
