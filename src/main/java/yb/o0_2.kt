package yb

import Ja.b0_2
import Wa.a
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

/** Type helpers (kotlin-reflect's TypeUtils under its R8 name). */
object o0_2 {

    /** The star projection of [parameter] (its upper bound, out-projected) for [attributes]. */
    @JvmStatic
    fun l(parameter: b0_2, attributes: u_2): K_2 {
        val star = TypeUtils.makeStarProjection(parameter.descriptor, (attributes as? a)?.attributes ?: attributes)
        return K_2(B_2(star.type), r0_2.valueOf(star.projectionKind.name))
    }
}
