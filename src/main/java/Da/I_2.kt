package Da

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

/** A reflected declaration: the descriptor whose annotations it shows (see w0_2.a). */
open class I_2(private val descriptor: Annotated) {
    fun c(): Annotated = descriptor
}
