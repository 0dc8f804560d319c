/*
 * Implements a one-argument callable that reports whether a parameter declares a default value,
 * along with the name, owner and JVM signature that describe it as a function reference.
 */
package app.reflection

import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object DeclaresDefaultValueRef : FunctionReference(1), kotlin.jvm.functions.Function1<ParameterDescriptor, Any?> {
    /**
     * Every argument must be a ValueParameterDescriptor. Any other ParameterDescriptor throws
     * ClassCastException.
     */
    override fun invoke(p: ParameterDescriptor): Boolean {
        return (p as ValueParameterDescriptor).declaresDefaultValue()
    }

    override val name: String get() {
        return "declaresDefaultValue"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ParameterDescriptor::class.java)
    }

    override fun getSignature(): String {
        return "declaresDefaultValue()Z"
    }
}
