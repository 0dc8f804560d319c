package Ka

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.name.FqName

/** An annotation on a built-in declaration: the built-ins (a) and the annotation class's name (b). */
class k_2(@JvmField val a: KotlinBuiltIns, @JvmField val b: FqName)
