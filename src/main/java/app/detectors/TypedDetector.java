package app.detectors;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import app.detection.Detector;
import app.holders.ProtocolHolder;
import app.stats.ChannelHolder;

/**
 * Checks for one built-in kind of IR emitter: 0 the platform's ConsumerIrManager (type 3), 1 LG's IR
 * blaster SDK (type 2), 2 Samsung's old irda service (type 6).
 */
public final class TypedDetector implements Detector {
    private static final int[] TYPES = {3, 2, 6};

    private final int kind;

    public TypedDetector(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean detect(ProtocolHolder holder) {
        boolean found = isAvailable(TYPES[this.kind], (Context) holder.first);
        ((ChannelHolder) holder.second).log("Transmitter type " + TYPES[this.kind] + (found ? " found" : " not found"));
        return found;
    }

    @Override
    public int getType() {
        return TYPES[this.kind];
    }

    /** Whether the emitter of transmitter type is on this device. */
    public static boolean isAvailable(int type, Context context) {
        switch (type) {
            case 3:
            case 7:
                ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
                return manager != null && manager.hasIrEmitter();
            case 2:
            case 4:
                return hasClass("com.uei.control.IControl");
            case 5:
                return hasClass("com.htc.circontrol.CIRControl");
            case 6:
                return context.getSystemService("irda") != null;
            default:
                return false;
        }
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
