package Ja

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object d0_2 : (Any) -> Boolean {
    override fun invoke(t: Any): Boolean {
        // True for every DeclarationDescriptor except a ConstructorDescriptor; other input throws ClassCastException.
        val typeParam = t as DeclarationDescriptor
        return !(typeParam is ConstructorDescriptor)
    }
}
