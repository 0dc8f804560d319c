package app.kotlin.descriptors

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.jvm.internal.Lambda

object ContainingClassFn : Lambda<Any?>(1), (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
            // Any argument that is not a KotlinType throws ClassCastException.
            return TypeUtils.getClassDescriptor(p1 as KotlinType)
        }
    }
