package Va

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.KProperty

/**
 * A Java package fragment: z computes, once, its Kotlin part classes by their internal names
 * (read through u3.j_2.x0 with the property M[0]).
 */
class q_2(computeBinaryClasses: () -> Map<String, KotlinJvmBinaryClass>) {
    @JvmField val z: () -> Map<String, KotlinJvmBinaryClass> = lazy(computeBinaryClasses)::value

    val binaryClasses: Map<String, KotlinJvmBinaryClass>
        get() = z()

    companion object {
        @JvmField val M: Array<KProperty<*>> = arrayOf(q_2::binaryClasses)
    }
}
