/*
 * Wraps MemberDeserializer.loadProperty as a two-argument function object whose name, owner and
 * signature describe that method for reflection. Invoking it calls loadProperty on the first
 * argument with the property proto and a fixed false flag.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Reference to MemberDeserializer.loadProperty taking the receiver and the property proto.
 */
internal object PropertyLoaderReference : FunctionReference(2), Function2<MemberDeserializer, ProtoBuf.Property, Any?> {
    override val name: String get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)

    /**
     * JVM descriptor: one ProtoBuf.Property parameter and a PropertyDescriptor return type.
     */
    override fun getSignature(): String = "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Property): Any? {
        return p0.loadProperty(p1, false)
    }
}
