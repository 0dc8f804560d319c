/*
 * A function object from a ClassId to the id of its enclosing class.
 */
package Ja

import kotlin.reflect.jvm.internal.impl.name.ClassId

object t_2 : (ClassId) -> Any? {

    override fun invoke(cid: ClassId): Any? {
        // Passes cid.outerClassId through unchanged.
        val r = cid.outerClassId
        return r
    }
}
