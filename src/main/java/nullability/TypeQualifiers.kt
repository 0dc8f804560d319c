package nullability

import annotationmodel.AnnotationEntry
import app.types.MutableSetView
import app.types.TypeParameter
import kotlin.reflect.jvm.internal.impl.name.FqName

/** What annotations say of a type: nullable (true), not null (false) or nothing (null), and read-only. */
data class TypeQualifiers(val nullable: Boolean?, val readOnly: Boolean?) {
    companion object {
        @JvmField
        val NONE = TypeQualifiers(null, null)
    }
}

/** Qualifiers computed per type position (index), when some are. */
interface QualifierTable {
    val byIndex: Map<Int, TypeQualifiers>?
}

/** A type (null for a star projection), the qualifiers that apply to it by default, and its type parameter. */
data class TypedQualifiers(val type: MutableSetView?, val qualifiers: TypeQualifiers?, val typeParameter: TypeParameter?)

/** Reads qualifier annotations. */
interface QualifierResolver {
    /** The meta-annotation named name on the annotation's class, if there is one. */
    fun findAnnotation(annotation: AnnotationEntry, name: FqName): AnnotationEntry?

    /** The names of the enum values an annotation holds (e.g. TYPE, METHOD for Target). */
    fun enumArgumentNames(annotation: AnnotationEntry, onlyValue: Boolean): Iterable<String>

    /** The qualifiers of a type with these annotations, starting from the defaults. */
    fun extractDefaults(defaults: TypeQualifiers?, annotations: List<AnnotationEntry>): TypeQualifiers?
}
