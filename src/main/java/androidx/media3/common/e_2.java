package androidx.media3.common;

import app.functional.ValueHasher;

/** Hash of the chained hash table's keys: the key's hashCode with its high bits folded into the low ones. */
public final class e_2 implements ValueHasher {

    public final int a(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        return hash ^ (hash >>> 16);
    }
}
