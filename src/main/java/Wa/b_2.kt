package Wa

/** How flexible a Java type is read (kotlin-reflect, under its R8 name). */
typealias b_2 = kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
