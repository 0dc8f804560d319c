package builtins.loader

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns

object DefaultBuiltInsFactory : () -> Any {
    /**
     * Each call builds a new instance, whose constructor runs createBuiltInsModule(false).
     */
    override fun invoke(): Any = DefaultBuiltIns()
}
