package yb

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

/** A kotlin-reflect type (KotlinType under its R8 name); u0() is its constructor. */
class B_2(@JvmField val type: KotlinType) {
    fun u0(): TypeConstructor = type.constructor
}
