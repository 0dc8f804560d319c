package app.descriptors

/** A declaration that a type-parameter equivalence check is keyed by (ObjectRegistry's two keys). */
interface ObjectKey
