package reflectclasses

import descriptorcore.SourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import naming.ClassKey
import reflectjava.ReflectedField

/** A compiled Kotlin class and the header read from its metadata. */
class ReflectBinaryClass(val klass: Class<*>, val header: KotlinClassHeader)

/** Finds compiled classes by name or by key; the result is a binaryclasses.FoundBinaryClass when found. */
interface ReflectBinaryFinder {
    fun findByName(name: String): Any?

    fun findByKey(key: ClassKey, version: MetadataVersion): Any?
}

/** Gives the source element of a reflected member. */
interface ReflectSourceFactory {
    fun sourceOf(field: ReflectedField): SourceElement
}
