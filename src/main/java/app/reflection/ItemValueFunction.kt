package app.reflection

import app.descriptors.ObjectPair
import kotlin.jvm.internal.Lambda

/**
 * Arity-1 lambda mapping each ObjectPair to its value().
 */
object ItemValueFunction : Lambda<Any?>(1), kotlin.jvm.functions.Function1<ObjectPair, Any?> {
    override fun invoke(it: ObjectPair): Any? {
        return it.value()
    }
}
