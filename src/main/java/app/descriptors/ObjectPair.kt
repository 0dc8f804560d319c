package app.descriptors

/** A declaration compared with an ObjectKey during a type-parameter equivalence check. */
interface ObjectPair
