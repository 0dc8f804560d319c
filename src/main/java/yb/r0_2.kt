package yb

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * kotlin-reflect's Variance under its R8 name: [b] tells whether the variance allows the out
 * position, [variance] is the library's constant.
 */
enum class r0_2(@JvmField val b: Boolean, @JvmField val variance: Variance) {
    INVARIANT(true, Variance.INVARIANT),
    IN_VARIANCE(false, Variance.IN_VARIANCE),
    OUT_VARIANCE(true, Variance.OUT_VARIANCE),
}
