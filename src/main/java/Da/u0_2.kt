package Da

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

/** A reflected type parameter: its descriptor (a). */
class u0_2(@JvmField val a: TypeParameterDescriptor)
