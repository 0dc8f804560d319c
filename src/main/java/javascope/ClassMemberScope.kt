package javascope

import descriptorcore.ClassModel
import descriptorimpl.PropertyModel
import naming.Identifier

/**
 * The members of a Java class: the names of its nested, generated and enum entry classes are
 * computed on first use (each invoke gives a Set or a Map), the properties as declared.
 */
interface ClassMemberScope {
    val owner: ClassModel
    val nestedClassNames: () -> Any?
    val generatedClassNames: () -> Any?
    val enumEntryFields: () -> Any?

    fun declaredProperties(): List<PropertyModel>

    fun supertypeProperties(): List<PropertyModel>

    companion object {
        @JvmStatic
        fun declaredAccessors(scope: ClassMemberScope, name: Identifier): List<PropertyModel> =
            scope.declaredProperties().filter { it.name == name }

        @JvmStatic
        fun inheritedAccessors(scope: ClassMemberScope, name: Identifier): List<PropertyModel> =
            scope.supertypeProperties().filter { it.name == name }
    }
}

/** A lazy part of a ClassMemberScope; case 2 (the one used) gives the member names, which an enum entry's class uses. */
class MemberScopeLambda(val scope: ClassMemberScope, val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = (scope.declaredProperties() + scope.supertypeProperties()).map { it.name }.toSet()
}

/** A class of a package or a nested class, resolved from its Java class when asked. */
class LazyClassDescriptor(
    val context: resolution.ResolverContext,
    override val container: Any?,
    val javaClass: reflectjava.ReflectedClass,
    val outerClass: ClassModel?,
) : ClassModel {
    override val name: Identifier = Identifier(javaClass.klass.simpleName)
}

/** A request for a class of a package: its name and, when known, its Java class. */
class ClassRequest(val name: Identifier, val javaClass: reflectjava.ReflectedClass?)

/** The classes of a Java package. */
interface PackageScope {
    val owner: descriptorcore.PackageOwner
    val context: resolution.ResolverContext
}

/** An annotation read from Java; isTypeUse when it is a type-use annotation. */
interface JavaAnnotation : annotationmodel.AnnotationEntry {
    val isTypeUse: Boolean
}
