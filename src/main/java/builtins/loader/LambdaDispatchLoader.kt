package builtins.loader

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object LambdaDispatchLoader {
    /** The element type of a primitive array class (IntArray gives INT); null for any other declaration. */
    @JvmStatic
    fun primitiveArrayType(declaration: DeclarationDescriptor): PrimitiveType? = KotlinBuiltIns.getPrimitiveArrayType(declaration)
}
