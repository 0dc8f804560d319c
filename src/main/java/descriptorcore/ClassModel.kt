package descriptorcore

import naming.Identifier
import naming.QualifiedName

/** A class as the reflection model sees it: its name and what holds it (a package or another class). */
interface ClassModel {
    val name: Identifier
    val container: Any?
}

/** A package that holds classes. */
interface PackageOwner {
    val packagePath: QualifiedName
}

/** Where a declaration comes from (a reflected member, or nowhere). */
interface SourceElement

/** The source of a declaration that has none. */
class NoSource private constructor() : SourceElement {
    companion object {
        @JvmField
        val INSTANCE = NoSource()
    }
}
