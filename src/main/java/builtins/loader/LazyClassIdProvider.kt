/*
 * On each call, builds the name of a primitive type, or of its array type, as a child of the
 * built-ins package; the choice follows the index fixed at construction.
 */
package builtins.loader

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class LazyClassIdProvider(
    val source: PrimitiveType,
    val index: Int
) : () -> FqName {

    /**
     * Index 0 reads source.typeName. Every other index, negatives included, reads source.arrayTypeName.
     */
    override fun invoke(): FqName =
        if (index == 0) StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(source.typeName)
        else StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(source.arrayTypeName)
}
