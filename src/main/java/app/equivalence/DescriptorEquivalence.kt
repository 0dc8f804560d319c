package app.equivalence

import app.descriptors.ParameterClassifier

/** Equivalence of declarations across overrides. */
object DescriptorEquivalence {

    /**
     * Whether two type parameters are the same one: the same object, or at the same position of
     * owners that [equivalentCallables] calls equivalent (owners that are one declaration only
     * when [allowCopies]).
     */
    fun areEquivalent(
        a: ParameterClassifier,
        b: ParameterClassifier,
        allowCopies: Boolean,
        equivalentCallables: Function2<Any?, Any?, Any?>,
    ): Boolean {
        if (a == b) return true
        if (a.owner == b.owner && !allowCopies) return false
        if (equivalentCallables.invoke(a.owner, b.owner) != true) return false
        return a.index == b.index
    }
}
