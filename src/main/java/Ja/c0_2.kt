package Ja

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object c0_2 : (Any) -> Boolean {
    override fun invoke(pair: Any): Boolean {
        // True only for a CallableDescriptor; input that is not a DeclarationDescriptor throws ClassCastException.
        val value = pair as DeclarationDescriptor
        return value is CallableDescriptor
    }
}
