package Ja

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import yb.r0_2

/** A type parameter (kotlin-reflect's TypeParameterDescriptor under its R8 name); r() is its variance. */
class b0_2(@JvmField val descriptor: TypeParameterDescriptor) {
    fun r(): r0_2 = r0_2.valueOf(descriptor.variance.name)
}
