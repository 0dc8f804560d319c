package Da

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import java.lang.reflect.Type

/** A reflected type: the Kotlin type, and how to compute its Java type when asked (null: not known). */
class t0_2(val type: KotlinType, private val computeJavaType: (() -> Type)?) {
    val javaType: Type?
        get() = computeJavaType?.invoke()

    override fun toString(): String = type.toString()
}
