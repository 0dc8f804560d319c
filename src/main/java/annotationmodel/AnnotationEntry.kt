package annotationmodel

/** An annotation on a declaration or a type. */
interface AnnotationEntry
