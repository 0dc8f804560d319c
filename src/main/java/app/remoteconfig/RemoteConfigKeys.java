package app.remoteconfig;

import java.util.ArrayList;

import remoteconfig.j_2;

public abstract class RemoteConfigKeys {

    /**
     * list holding the single key "sets_holder"
     */
    public static final ArrayList SET_KEYS = j_2.i(new String[]{"sets_holder"});
}
