package yb

/** The attributes a type is erased with (kotlin-reflect, under its R8 name). */
typealias u_2 = kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
