package reflectjava

import annotationmodel.AnnotationEntry
import naming.ClassKey
import naming.Identifier
import naming.QualifiedName

/** A Java class seen through reflection. */
class ReflectedClass(val klass: Class<*>) {
    /** The dotted name, nested classes joined by '.' (a.b.Outer.Inner). */
    fun qualifiedName(): QualifiedName = QualifiedName(klass.name.replace('$', '.'))
}

/** A Java field seen through reflection (an enum entry's field, for instance). */
interface ReflectedField {
    val name: Identifier
    val annotations: List<AnnotationEntry>
}

object ReflectedClassKeys {
    /** The key of a loaded class: its package, its name inside the package, and whether it is local. */
    @JvmStatic
    fun keyOf(klass: Class<*>): ClassKey {
        val packageName = klass.name.substringBeforeLast('.', "")
        val relative = klass.name.substring(if (packageName.isEmpty()) 0 else packageName.length + 1).replace('$', '.')
        return ClassKey(QualifiedName(packageName), QualifiedName(relative), klass.isLocalClass || klass.isAnonymousClass)
    }
}
