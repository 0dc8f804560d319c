package transmitters;

import android.content.Context;

import app.stats.ChannelHolder;

/** Sends through LG's IR blaster SDK; withDevice 1 uses a device already set up in it, 0 one it adds. */
public final class ModalTransmitter extends VendorTransmitter {
    public final int withDevice;

    public ModalTransmitter(Context context, ChannelHolder holder, int withDevice) {
        super(withDevice == 1 ? 1 : 3, context, holder);
        this.withDevice = withDevice;
    }

    @Override
    protected String serviceName() {
        return withDevice == 1 ? "LG IR blaster (with device)" : "LG IR blaster";
    }
}
