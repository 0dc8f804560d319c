package Aa;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Argument checks (Play services' Preconditions).
 */
public final class G_2 {

    /** Returns value; throws NullPointerException when it is null. */
    public static <T> T k(T value) {
        return Preconditions.checkNotNull(value);
    }

    /** Returns text; throws IllegalArgumentException when it is null or empty. */
    public static String g(String text) {
        return Preconditions.checkNotEmpty(text);
    }
}
