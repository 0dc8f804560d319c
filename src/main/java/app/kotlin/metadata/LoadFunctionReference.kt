/*
 * Exposes MemberDeserializer.loadFunction as a two-argument callable reference: name, owner and
 * JVM signature describe that member for reflection, and invoke casts both arguments and delegates
 * to it.
 */
package app.kotlin.metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to MemberDeserializer.loadFunction taking two arguments: the receiver first,
 * then the proto function.
 */
object LoadFunctionReference : FunctionReference(2), (Any?, Any?) -> Any? {
        override val name = "loadFunction"

        override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)

        /**
         * The signature uses org.jetbrains.kotlin package paths, not the
         * kotlin.reflect.jvm.internal.impl packages imported above.
         */
        override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

        override fun invoke(p1: Any?, p2: Any?): Any? {
            // Arguments of the wrong types throw ClassCastException.
            return (p1 as MemberDeserializer).loadFunction(p2 as ProtoBuf.Function)
        }
    }
