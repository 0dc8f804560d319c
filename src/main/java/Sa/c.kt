package Sa

import kotlin.reflect.jvm.internal.impl.name.Name

/** Parameter names of the Target (b: allowedTargets) and Retention (c: value) annotations. */
object c {
    @JvmField val b: Name = Name.identifier("allowedTargets")
    @JvmField val c: Name = Name.identifier("value")
}
