package transmitters;

import android.content.Context;

import app.stats.ChannelHolder;

/** Sends through Samsung's old irda system service. */
public final class SimpleTransmitter extends VendorTransmitter {
    public SimpleTransmitter(Context context, ChannelHolder holder) {
        super(5, context, holder);
    }

    @Override
    protected String serviceName() {
        return "Samsung irda service";
    }
}
