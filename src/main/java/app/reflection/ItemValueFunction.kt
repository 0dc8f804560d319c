package app.reflection

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.jvm.internal.Lambda

/**
 * Arity-1 lambda mapping each ConstantValue to its value.
 */
object ItemValueFunction : Lambda<Any?>(1), kotlin.jvm.functions.Function1<ConstantValue<*>, Any?> {
    override fun invoke(it: ConstantValue<*>): Any? {
        return it.value
    }
}
