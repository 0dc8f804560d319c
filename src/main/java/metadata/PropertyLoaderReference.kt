package metadata

import app.resolver2.ProtoMemberLoader
import protobuf.PropertyProto
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Reference to ProtoMemberLoader.loadProperty taking the receiver and the property proto.
 */
internal object PropertyLoaderReference : FunctionReference(2), Function2<ProtoMemberLoader, PropertyProto, Any?> {
    override fun getName(): String = "loadProperty"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ProtoMemberLoader::class.java)

    /**
     * Name, owner and signature identify this reference for reflection and equality, so they must
     * match loadProperty.
     */
    override fun getSignature(): String = "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"

    override fun invoke(p0: ProtoMemberLoader, p1: PropertyProto): Any? {
        return p0.loadProperty(p1)
    }
}
