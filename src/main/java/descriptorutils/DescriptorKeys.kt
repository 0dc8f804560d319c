package descriptorutils

import descriptorcore.ClassModel
import descriptorcore.PackageOwner
import naming.ClassKey

object DescriptorKeys {
    /** The key of a class from the chain of its containers; null when no package holds it (a local class). */
    @JvmStatic
    fun classKeyOf(model: ClassModel): ClassKey? = when (val container = model.container) {
        is PackageOwner -> ClassKey(container.packagePath, model.name)
        is ClassModel -> classKeyOf(container)?.child(model.name)
        else -> null
    }
}
