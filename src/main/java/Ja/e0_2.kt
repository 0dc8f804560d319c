package Ja

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object e0_2 : (Any) -> Any? {

    override fun invoke(pair: Any): Any? {
        val t = pair as DeclarationDescriptor
        // Returns a new list of the type parameters; a non-CallableDescriptor throws ClassCastException.
        return (t as CallableDescriptor).typeParameters.toList()
    }
}
