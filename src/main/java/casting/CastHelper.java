package casting;

import java.util.Arrays;

import devices.CastAdapter;
import remotes.RemoteDevice;

/**
 * Base of the array wrappers of app.codec.arrays: they hold a copy of the array they are given. Also
 * the step of remote select that makes a picked remote the one in use.
 */
public abstract class CastHelper {
    public static byte[] copyBytes(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }

    public static short[] copyShorts(short[] shorts) {
        return Arrays.copyOf(shorts, shorts.length);
    }

    /**
     * Makes device the remote in use: its picture (the carousel's bytes) and the assets of adapter go
     * to the last_used_remote_* prefs, its mode to curr_session_state_name.
     */
    public static void attachData(RemoteDevice device, byte[] picture, CastAdapter adapter) {
        adapter.save(device, picture);
    }
}
