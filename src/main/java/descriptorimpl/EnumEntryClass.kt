package descriptorimpl

import annotationmodel.AnnotationEntry
import descriptorcore.ClassModel
import descriptorcore.SourceElement
import naming.Identifier
import storage.LazyValue
import storage.LockedStorage

/** The class of one enum entry: its names are computed on first use, its annotations as given. */
class EnumEntryClass(
    val storage: LockedStorage,
    override val container: Any?,
    override val name: Identifier,
    val memberNames: LazyValue,
    val annotations: List<AnnotationEntry>,
    val source: SourceElement,
) : ClassModel {
    companion object {
        @JvmStatic
        fun create(
            storage: LockedStorage, container: Any?, name: Identifier, memberNames: LazyValue,
            annotations: List<AnnotationEntry>, source: SourceElement,
        ): EnumEntryClass = EnumEntryClass(storage, container, name, memberNames, annotations, source)
    }
}

/** A property as the reflection model sees it. */
interface PropertyModel {
    val name: Identifier
}
