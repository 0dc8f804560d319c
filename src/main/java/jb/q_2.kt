package jb

import kotlin.reflect.KProperty

/** An option of s_2: its value, which can't change once the options are locked. */
class q_2(initialValue: Any?, private val owner: s_2) : wa.a<Any?>(initialValue) {

    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        check(!owner.a_2) { "Cannot modify readonly DescriptorRendererOptions" }
        return true
    }
}
