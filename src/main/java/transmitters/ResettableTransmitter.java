package transmitters;

import android.content.Context;

import app.stats.ChannelHolder;

/** Sends through HTC's CIR control; target is the CIR control object, null until it is bound. */
public final class ResettableTransmitter extends VendorTransmitter {
    public Object target;

    public ResettableTransmitter(Context context, ChannelHolder holder) {
        super(4, context, holder);
    }

    @Override
    protected String serviceName() {
        return "HTC CIR control";
    }

    @Override
    public void stop() {
        target = null;
        super.stop();
    }
}
