package app.resolver2

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

/**
 * The context a member deserializer reads members in: its DeserializationContext, and the proto
 * container of the declaration that owns them.
 */
class ProtocolHolder(val environment: DeserializationContext) {

    /** A package's or a deserialized class's proto container; null for any other owner. */
    fun containerFor(owner: DeclarationDescriptor): ProtoContainer? = when (owner) {
        is PackageFragmentDescriptor ->
            ProtoContainer.Package(owner.fqName, environment.nameResolver, environment.typeTable, environment.containerSource)
        is DeserializedClassDescriptor ->
            ProtoContainer.Class(
                owner.classProto, owner.c.nameResolver, owner.c.typeTable, owner.source,
                (owner.containingDeclaration as? DeserializedClassDescriptor)?.let { containerFor(it) as ProtoContainer.Class }
            )
        else -> null
    }
}
