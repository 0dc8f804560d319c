package Wa

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * The attributes of a Java type being read (kotlin-reflect's JavaTypeAttributes under its R8 name):
 * [c] its flexibility, [d] whether it is raw.
 */
class a(@JvmField val attributes: JavaTypeAttributes) :
    ErasureTypeAttributes(attributes.howThisTypeIsUsed, attributes.visitedTypeParameters, attributes.defaultType) {

    val c: b_2 get() = attributes.flexibility
    val d: Boolean get() = attributes.isRaw

    companion object {
        /** A copy of [attrs]; a set bit of [mask] keeps its value (2 flexibility, 4 raw, 16 visited, 32 default type). */
        @JvmStatic
        fun a(attrs: a, flexibility: b_2, isRaw: Boolean, visited: Set<TypeParameterDescriptor>?, defaultType: SimpleType?, mask: Int): a =
            a(attrs.attributes.copy(
                attrs.attributes.howThisTypeIsUsed,
                if (mask and 2 == 0) flexibility else attrs.c,
                if (mask and 4 == 0) isRaw else attrs.d,
                attrs.attributes.isForAnnotationParameter,
                if (mask and 16 == 0) visited else attrs.attributes.visitedTypeParameters,
                if (mask and 32 == 0) defaultType else attrs.attributes.defaultType,
            ))
    }
}
