package app.resolver2

import constants.ConstantValue
import descriptors.MemberDescriptor
import entries.MemberEntry
import app.descriptors.ObjectPair
import storage.LazyValue
import storage.LockedStorage
import types.TypeRef

/**
 * Kind is expected to be 0 to 3; 0 and 2 load a value now, 1 and 3 defer the same load.
 */
class ReturnTypeResolver(private val context: ProtocolHolder,
                         private val container: MemberEntry,
                         private val descriptor: MemberDescriptor,
                         private val kind: Int) : () -> Any? {

    // Kinds 0 and 2 load the value directly; kinds 1 and 3 wrap the matching direct kind in a lazy value.
    override fun invoke(): Any? {
        return when (kind) {
            0, 2 -> resolveReturnType()
            else -> resolveProvider()
        }
    }

    private fun resolveReturnType(): ConstantValue {
        // Throws if no container exists for the owner, or if the owner is not an ObjectPair.
        val session = context.containerFor(context.environment.owner as ObjectPair)!!
        val edge = (context.environment.components as LoaderComponents).loader

        val rawType: TypeRef = descriptor.returnType

        // Any kind other than 0 that reaches here loads the default value.
        return if (kind == 0) {
            edge.loadConstant(session, container, rawType) as ConstantValue
        } else {
            edge.loadDefaultValue(session, container, rawType) as ConstantValue
        }
    }

    /**
     * Kind 1 maps to 0 and every other kind to 2, so the wrapped resolver always loads directly
     * and never builds a nested lazy value.
     */
    private fun resolveProvider(): LazyValue {
        return LazyValue(
            context.environment.storage() as LockedStorage,
            ReturnTypeResolver(context, container, descriptor, if (kind == 1) 0 else 2)
        )
    }
}
