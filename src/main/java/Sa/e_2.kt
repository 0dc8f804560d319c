package Sa

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.types.Variance

/** Maps Java's Target and Retention arguments to Kotlin's. */
object e_2 {
    /** Java retention names to Kotlin retentions. */
    @JvmField
    val b: Map<String, KotlinRetention> = mapOf(
        "RUNTIME" to KotlinRetention.RUNTIME,
        "CLASS" to KotlinRetention.BINARY,
        "SOURCE" to KotlinRetention.SOURCE
    )

    /** The Kotlin targets of Java Target arguments, as an array of AnnotationTarget entries. */
    @JvmStatic
    fun a(arguments: List<*>): ConstantValue<*> {
        val targets = arguments.filterIsInstance<JavaEnumValueAnnotationArgument>()
            .flatMap { JavaAnnotationTargetMapper.INSTANCE.mapJavaTargetArgumentByName(it.entryName?.asString()) }
            .map { EnumValue(ClassId.topLevel(StandardNames.FqNames.annotationTarget), Name.identifier(it.name)) }
        return ArrayValue(targets) { module: ModuleDescriptor ->
            module.builtIns.getArrayType(Variance.INVARIANT, module.builtIns.getBuiltInClassByFqName(StandardNames.FqNames.annotationTarget).defaultType)
        }
    }
}
