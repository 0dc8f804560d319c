package metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

object FormatVersion {
    /** The metadata version this reflection library reads. */
    @JvmField
    val DEFAULT: MetadataVersion = MetadataVersion.INSTANCE
}
