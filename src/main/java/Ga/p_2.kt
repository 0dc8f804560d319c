package Ga

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

/** Names of built-in annotation classes. */
object p_2 {
    @JvmField val p: FqName = StandardNames.FqNames.extensionFunctionType
    @JvmField val q: FqName = StandardNames.FqNames.contextFunctionTypeParams
    @JvmField val v: FqName = StandardNames.FqNames.annotationRetention
}
