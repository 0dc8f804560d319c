package builtins.loader

import Ga.n_2
import Ga.q_2
import hb.c

class LazyClassIdProvider(
    val source: n_2,
    val index: Int
) : () -> c {

    /**
     * Index 0 reads source.b. Every other index, negatives included, reads source.a.
     */
    override fun invoke(): c =
        if (index == 0) q_2.l.c(source.b)
        else q_2.l.c(source.a)
}
