package app.detectors;

import android.content.Context;

import app.detection.Detector;
import app.holders.ProtocolHolder;
import app.stats.ChannelHolder;

/**
 * Checks for the IR emitter of the transmitter type set as mode (5: HTC's CIR control).
 */
public final class ConfiguredDetector implements Detector {
    public int mode;

    @Override
    public boolean detect(ProtocolHolder holder) {
        boolean found = TypedDetector.isAvailable(this.mode, (Context) holder.first);
        ((ChannelHolder) holder.second).log("Transmitter type " + this.mode + (found ? " found" : " not found"));
        return found;
    }

    @Override
    public int getType() {
        return this.mode;
    }
}
