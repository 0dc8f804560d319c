package resolution

import descriptorcore.ClassModel
import naming.ClassKey
import reflectclasses.ReflectBinaryClass
import reflectclasses.ReflectBinaryFinder
import reflectclasses.ReflectSourceFactory
import storage.LockedStorage
import synthetic.SyntheticPartsProvider

/** What resolving classes from reflection needs: the components and the storage of lazy values. */
interface ResolverContext {
    val components: Components

    fun storage(): LockedStorage
}

interface Components {
    val classFinder: ClassFinder
    val syntheticParts: SyntheticPartsProvider
    val sourceFactory: ReflectSourceFactory
    val binaryFinder: ReflectBinaryFinder
    val descriptorReader: DescriptorReader
}

/** Loads classes by binary name. */
interface ClassFinder {
    val classLoader: ClassLoader
}

/** Reads the serialized class data of a compiled class (null when it has none) and turns it into a class. */
interface DescriptorReader {
    fun readClassData(binaryClass: ReflectBinaryClass): Any?

    fun parts(): DeserializationParts
}

interface DeserializationParts {
    val classDeserializer: ClassDeserializer
}

interface ClassDeserializer {
    fun deserialize(key: ClassKey, classData: Any): ClassModel?
}
