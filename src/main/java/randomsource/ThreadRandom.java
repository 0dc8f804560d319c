/*
 * Supplies Kotlin random numbers from the calling thread's ThreadLocalRandom, so threads never
 * share one generator's state. getImpl hands AbstractPlatformRandom that generator. nextInt and e
 * draw from it with rejection sampling, so each value in their range is equally likely.
 */
package randomsource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadRandom extends AbstractPlatformRandom {
    // Uniform int in [from, until) taken from the thread-local generator.
    @Override // AbstractPlatformRandom
    public final int nextInt(int from, int until) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // An empty or reversed range, such as 5 until 5, is rejected before any number is drawn.
        if (from >= until) {
            random.getClass();
            throw new IllegalArgumentException("bound must be greater than origin");
        }
        random.getClass();
        int value = ThreadLocalRandom.current().nextInt();
        if (from < until) {
            int range = until - from;
            int mask = range - 1;
            if ((range & mask) != 0) {
                if (range > 0) {
                    // Takes a non-negative 31-bit number. sum overflows to negative only when bits
                    // falls in the last incomplete block of range, and those draws are retried to
                    // avoid bias.
                    int bits = value >>> 1;
                    while (true) {
                        int sum = bits + mask;
                        bits %= range;
                        if (sum - bits >= 0) {
                            break;
                        }
                        bits = ThreadLocalRandom.current().nextInt() >>> 1;
                    }
                    value = bits + from;
                } else {
                    // range is not positive only when until minus from overflows int, so raw draws
                    // are kept only when they already fall inside.
                    while (true) {
                        if (value >= from && value < until) {
                            break;
                        }
                        value = ThreadLocalRandom.current().nextInt();
                    }
                }
            } else {
                // For a power-of-two range the low bits are already uniform: 0 until 8 gives mask
                // 7, so the result is value & 7.
                value = from + (mask & value);
            }
        }
        return value;
    }

    // Uniform long in [2000, 3500).
    public final long e() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        random.getClass();
        long seed = ThreadLocalRandom.current().nextLong();
        while (true) {
            long bits = seed >>> 1;
            long sum = bits + 1499;
            // Uses the same retry as nextInt with a range of 1500, so the remainder plus 2000
            // stays in the commented range.
            long remainder = bits % 1500;
            if (sum - remainder >= 0) {
                return remainder + 2000;
            }
            seed = ThreadLocalRandom.current().nextLong();
        }
    }

    @Override // AbstractPlatformRandom
    public final Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current(...)");
        return random;
    }
}
