package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.Objects;
import java.util.Set;

/** Equality of request values of the ads code: Bundles by their keys and values, nested Bundles too. */
public final class zzced {
    private zzced() {
    }

    public static boolean zza(Object first, Object second) {
        if (first instanceof Bundle && second instanceof Bundle) {
            Bundle a = (Bundle) first;
            Bundle b = (Bundle) second;
            Set<String> keys = a.keySet();
            if (!keys.equals(b.keySet())) {
                return false;
            }
            for (String key : keys) {
                if (!zza(a.get(key), b.get(key))) {
                    return false;
                }
            }
            return true;
        }
        return Objects.equals(first, second);
    }
}
