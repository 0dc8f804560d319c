package Ga

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

/** The package of the built-in classes (kotlin). */
object q_2 {
    @JvmField val i: FqName = StandardNames.BUILT_INS_PACKAGE_FQ_NAME
}
