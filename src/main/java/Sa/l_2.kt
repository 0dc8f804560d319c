package Sa

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument

/** A Java Target annotation: its first argument (d), or null when it has none. */
class l_2(@JvmField val d: JavaAnnotationArgument?)
