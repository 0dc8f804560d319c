package ob

import Ja.b0_2
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import yb.B_2

/** Descriptor helpers (kotlin-reflect's DescriptorUtils under its R8 name). */
object d_2 {

    /** The built-in types of the module that declares [parameter]. */
    @JvmStatic
    fun e(parameter: b0_2): BuiltIns = BuiltIns(DescriptorUtilsKt.getBuiltIns(parameter.descriptor))

    class BuiltIns(private val builtIns: KotlinBuiltIns) {
        /** The type Nothing. */
        fun n(): B_2 = B_2(builtIns.nothingType)
    }
}
