package yb

import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl

/** A type argument: [type] projected with [variance] (kotlin-reflect's TypeProjectionImpl). */
class K_2(type: B_2, variance: r0_2) : TypeProjectionImpl(variance.variance, type.type)
