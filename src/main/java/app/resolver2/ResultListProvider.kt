/*
 * Invoking this function loads the annotations of one value parameter through the
 * annotation-and-constant loader of the deserialization components, using inputs captured at
 * construction, and returns them as a list.
 */
package app.resolver2

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer

class ResultListProvider(
    private val context: ProtocolHolder,
    private val receiver: ProtoContainer,
    private val annotations: MessageLite,
    private val kind: AnnotatedCallableKind,
    private val limit: Int,
    private val scope: ProtoBuf.ValueParameter
) : () -> Any? {

    override fun invoke(): Any? {
        // The cast throws ClassCastException if the environment's components are not
        // DeserializationComponents.
        val edge = (context.environment.components as DeserializationComponents).annotationAndConstantLoader
        val list = edge.loadValueParameterAnnotations(receiver, annotations, kind, limit, scope)
        // toList gives the caller a separate list rather than the loader's own result.
        return list.toList()
    }
}
