/*
 * Ignores its ClassId argument and always returns the boxed integer zero.
 */
package Ja

import kotlin.reflect.jvm.internal.impl.name.ClassId

object u_2 : (ClassId) -> Any? {
    override fun invoke(a: ClassId): Any? {
        val int = 0
        return int
    }
}
