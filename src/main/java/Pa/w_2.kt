package Pa

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/** An enum constant given as a Java annotation argument (b), under the argument's name. */
class w_2(private val argumentName: Name?, @JvmField val b: Enum<*>) : JavaEnumValueAnnotationArgument {
    override fun getName(): Name? = argumentName

    override fun getEnumClassId(): ClassId {
        val enumClass = b.declaringJavaClass
        return enumClass.toClassId()
    }

    override fun getEntryName(): Name = Name.identifier(b.name)

    private fun Class<*>.toClassId(): ClassId {
        val outer = declaringClass ?: return ClassId.topLevel(FqName(name))
        return outer.toClassId().createNestedClassId(Name.identifier(simpleName))
    }
}
