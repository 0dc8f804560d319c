package synthetic

import descriptorcore.ClassModel
import naming.Identifier
import resolution.ResolverContext

/** Adds classes that a compiler plugin generates inside a class. */
interface SyntheticPartsProvider {
    fun addNestedClasses(context: ResolverContext, owner: ClassModel, name: Identifier, result: MutableList<ClassModel>)
}
