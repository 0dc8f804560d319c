package Ua

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/** Components of the Java resolver: d builds the member scope of a Kotlin package part class. */
class a(@JvmField val d: PartScopeResolver) {

    fun interface PartScopeResolver {
        /** The members of a package part compiled from Kotlin; null when the class has none to show. */
        fun a(fragment: Va.q_2, partClass: KotlinJvmBinaryClass): MemberScope?
    }
}
