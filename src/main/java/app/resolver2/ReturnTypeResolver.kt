/*
 * Loads either a property's compile-time constant or its annotation default value from
 * deserialized metadata. The load happens either at once or inside a nullable lazy value. invoke
 * picks the path by kind. The lazy path wraps a second resolver built with a direct kind, so the
 * metadata is loaded only when the storage manager's lazy value is first read.
 */
package app.resolver2

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ReturnTypeResolver(private val context: ProtocolHolder,
                         private val container: ProtoBuf.Property,
                         private val descriptor: PropertyDescriptor,
                         private val kind: Int) : () -> Any? {

    // Kinds 0 and 2 load the value directly; kinds 1 and 3 wrap the matching direct kind in a lazy value.
    override fun invoke(): Any? {
        return when (kind) {
            0, 2 -> resolveReturnType()
            else -> resolveProvider()
        }
    }

    private fun resolveReturnType(): ConstantValue<*> {
        // Throws if no container exists for the owner.
        val session = context.containerFor(context.environment.containingDeclaration as DeclarationDescriptor)!!
        val edge = (context.environment.components as DeserializationComponents).annotationAndConstantLoader

        // The !! throws NullPointerException if the descriptor has no return type.
        val rawType: KotlinType = descriptor.returnType!!

        // Only kinds 0 and 2 reach this method through invoke: 0 loads the property constant, and
        // 2 loads the annotation default.
        return if (kind == 0) {
            edge.loadPropertyConstant(session, container, rawType) as ConstantValue<*>
        } else {
            edge.loadAnnotationDefaultValue(session, container, rawType) as ConstantValue<*>
        }
    }

    private fun resolveProvider(): NullableLazyValue<Any?> {
        return (context.environment.storageManager as StorageManager).createNullableLazyValue(
            ReturnTypeResolver(context, container, descriptor, if (kind == 1) 0 else 2)
        )
    }
}
