package annotationsupport

import annotationmodel.AnnotationEntry
import reflectjava.ReflectedField
import resolution.ResolverContext

object AnnotationResolution {
    /** The annotations of a reflected field, in declaration order. */
    @JvmStatic
    fun resolve(context: ResolverContext, owner: ReflectedField): List<AnnotationEntry> = owner.annotations.toList()
}
