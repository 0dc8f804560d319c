package transmitters;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import app.stats.ChannelHolder;
import model.Transmitter;
import parcel.BaseSession;

/** Sends through the platform's ConsumerIrManager; ready once started on a device with an IR emitter. */
public final class SharedTransmitter extends Transmitter {
    private final Context context;
    private final ChannelHolder holder;
    private ConsumerIrManager manager;
    private BaseSession listener;

    public SharedTransmitter(Context context, ChannelHolder holder) {
        super(2);
        this.context = context;
        this.holder = holder;
    }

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
        return manager != null && manager.hasIrEmitter();
    }

    @Override
    public void start() {
        manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        holder.log("ConsumerIrManager " + (isReady() ? "has an IR emitter" : "has no IR emitter"));
    }

    @Override
    public void stop() {
        manager = null;
    }
}
