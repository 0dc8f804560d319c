package yb

/** Erases a type parameter to its upper bound (kotlin-reflect, under its R8 name). */
typealias e0_2 = kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
