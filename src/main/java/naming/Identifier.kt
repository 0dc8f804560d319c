package naming

/** A simple name: one segment of a qualified name (a class, property or enum entry name). */
data class Identifier(val text: String) {
    override fun toString(): String = text
}

/** A dotted name such as a package path or a class's name inside its package; the root path is empty. */
data class QualifiedName(private val value: String) {
    fun text(): String = value

    fun isRootPath(): Boolean = value.isEmpty()

    /** The name without its last segment; a one-segment name gives the root path. */
    fun enclosing(): QualifiedName = QualifiedName(value.substringBeforeLast('.', ""))

    fun child(name: Identifier): QualifiedName = QualifiedName(if (isRootPath()) name.text else "$value.${name.text}")

    override fun toString(): String = value
}

/** A class's package and its name relative to the package (Outer.Inner); a local class is flagged. */
class ClassKey(val packageName: QualifiedName, val relative: QualifiedName, val local: Boolean = false) {
    constructor(packageName: QualifiedName, name: Identifier) : this(packageName, QualifiedName(name.text))

    fun packagePath(): QualifiedName = packageName

    fun relativePath(): QualifiedName = relative

    /** The key of a class nested in this one. */
    fun child(name: Identifier): ClassKey = ClassKey(packageName, relative.child(name), local)

    override fun equals(other: Any?): Boolean =
        other is ClassKey && other.packageName == packageName && other.relative == relative && other.local == local

    override fun hashCode(): Int = (packageName.hashCode() * 31 + relative.hashCode()) * 31 + local.hashCode()
}
