package Ja

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class J(
    val b: FqName,
    val a: Int,
)
    :
    (Any) -> Boolean {
    /**
     * Mode 0 accepts an FqName that is not the root and whose parent() equals b; other modes return Annotations.hasAnnotation(b).
     */
    override fun invoke(o: Any): Boolean {
        when (a) {
            0 -> {
                val name = o as FqName
                return !name.isRoot && name.parent() == b
            }
            else -> {
                val acid = o as Annotations
                val resValue = acid.hasAnnotation(b)
                return resValue
            }
        }
    }
}
