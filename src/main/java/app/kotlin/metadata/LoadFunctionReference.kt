package app.kotlin.metadata

import app.protobuf.ProtoFunction
import app.resolver2.FunctionResolver
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to FunctionResolver.loadFunction taking two arguments: the receiver first,
 * then the proto function.
 */
object LoadFunctionReference : FunctionReference(2), (Any?, Any?) -> Any? {
        override val name = "loadFunction"

        override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(FunctionResolver::class.java)

        /**
         * Reference equality compares owner, name and this JVM signature, so they must match
         * loadFunction.
         */
        override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

        override fun invoke(p1: Any?, p2: Any?): Any? {
            // Arguments of other types throw ClassCastException.
            return (p1 as FunctionResolver).loadFunction(p2 as ProtoFunction)
        }
    }
