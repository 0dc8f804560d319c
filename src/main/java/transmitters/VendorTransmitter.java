package transmitters;

import android.content.Context;

import app.stats.ChannelHolder;
import model.Transmitter;
import parcel.BaseSession;

/**
 * An IR transmitter of the bundled IR library that sends through a vendor's IR service (LG's IR
 * blaster, HTC's CIR, Samsung's old irda service). Those services are not part of this build and
 * no device here has them, so such a transmitter never becomes ready; start says why.
 */
public abstract class VendorTransmitter extends Transmitter {
    protected final Context context;
    protected final ChannelHolder holder;
    protected BaseSession listener;

    protected VendorTransmitter(int type, Context context, ChannelHolder holder) {
        super(type);
        this.context = context;
        this.holder = holder;
    }

    /** The vendor service this transmitter sends through. */
    protected abstract String serviceName();

    @Override
    public String getAlgorithm() {
        return null;
    }

    @Override
    public void setProvider(String str) {
        this.provider = str;
    }

    @Override
    public void setListener(BaseSession session) {
        this.listener = session;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void start() {
        holder.log(serviceName() + " is not available on this device: no IR is sent through it");
    }

    @Override
    public void stop() {
        holder.debug(serviceName() + " stopped");
    }
}
