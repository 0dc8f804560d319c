package jb

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Options of a descriptor renderer. Each option is a q_2 delegate; a_2 locks them all. n and o read
 * and set the annotation classes left out of rendered types.
 */
class s_2 {
    @JvmField var a_2: Boolean = false

    private var excludedTypeAnnotationClasses: Any? by q_2(emptySet<FqName>(), this)

    @Suppress("UNCHECKED_CAST")
    fun n(): Set<FqName> = excludedTypeAnnotationClasses as Set<FqName>

    fun o(classes: Set<FqName>) {
        excludedTypeAnnotationClasses = classes
    }
}
