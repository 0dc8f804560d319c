package deserialized

import annotationmodel.AnnotationEntry
import descriptorcore.ClassModel
import resolution.ResolverContext
import storage.LazyValue
import storage.LockedStorage

/** A class read from Kotlin metadata. */
interface DeserializedClass : ClassModel {
    val context: ResolverContext

    /** The annotations of one of its enum entries, from the entry's proto. */
    fun enumEntryAnnotations(proto: Any): List<AnnotationEntry>
}

/** Annotations loaded on first use. */
class DeferredAnnotations(storage: LockedStorage, compute: () -> Any?) : AbstractList<AnnotationEntry>() {
    private val loaded = LazyValue(storage, compute)

    @Suppress("UNCHECKED_CAST")
    private fun items(): List<AnnotationEntry> = loaded() as List<AnnotationEntry>

    override val size: Int
        get() = items().size

    override fun get(index: Int): AnnotationEntry = items()[index]
}
