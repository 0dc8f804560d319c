package builtins.loader

import Ga.DefaultBuiltIns

object DefaultBuiltInsFactory : () -> Any {
    /**
     * Each call builds a new instance and runs c(false) before returning it.
     */
    override fun invoke(): Any = DefaultBuiltIns(xb.q_2("DefaultBuiltIns")).apply { this.c(false) }
}
