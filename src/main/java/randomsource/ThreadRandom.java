package randomsource;

import ha.t_2;
import ha.u_2;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandom extends xa.a {
    // Uniform int in [from, until) taken from the thread-local generator.
    @Override // xa.a
    public final int c(int from, int until) {
        u_2 random = u_2.a();
        // An empty or reversed range is rejected before any draw.
        if (from >= until) {
            random.getClass();
            throw new IllegalArgumentException("bound must be greater than origin");
        }
        random.getClass();
        int value = t_2.e(u_2.b());
        if (from < until) {
            int range = until - from;
            int mask = range - 1;
            // Power-of-two range: the low bits are masked directly. For example, range 8 gives
            // value & 7.
            if ((range & mask) != 0) {
                if (range > 0) {
                    // The sign bit is dropped, then draws from the last incomplete block of range
                    // values are rejected. If bits + mask overflows negative, that block was hit.
                    // This keeps every remainder equally likely.
                    int bits = value >>> 1;
                    while (true) {
                        int sum = bits + mask;
                        bits %= range;
                        if (sum - bits >= 0) {
                            break;
                        }
                        bits = t_2.e(u_2.b()) >>> 1;
                    }
                    value = bits + from;
                } else {
                    while (true) {
                        if (value >= from && value < until) {
                            break;
                        }
                        value = t_2.e(u_2.b());
                    }
                }
            } else {
                value = from + (mask & value);
            }
        }
        return value;
    }

    // Uniform long in [2000, 3500).
    @Override // xa.a
    public final long e() {
        u_2 random = u_2.a();
        random.getClass();
        long seed = t_2.f(u_2.b());
        while (true) {
            // Same rejection as the int case for 1500 values, then offset by 2000.
            long bits = seed >>> 1;
            long sum = bits + 1499;
            long remainder = bits % 1500;
            if (sum - remainder >= 0) {
                return remainder + 2000;
            }
            seed = t_2.f(u_2.b());
        }
    }

    @Override // xa.a
    public final Random f() {
        u_2 random = u_2.a();
        Intrinsics.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
