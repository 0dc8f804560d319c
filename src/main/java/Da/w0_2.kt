package Da

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource

object w0_2 {
    /** The Java annotation instances behind the descriptor's annotations, in their order. */
    @JvmStatic
    fun a(annotated: Annotated): List<Annotation> =
        annotated.annotations.mapNotNull { (it.source as? ReflectAnnotationSource)?.annotation }
}
