package app.lambdas

import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import nullability.QualifierResolver

/** The parts of a signature whose type qualifiers are being computed (LambdaDispatch kinds 13 and 14). */
interface EventSource {
    val applicability: AnnotationQualifierApplicabilityType
    val skipRaw: Boolean

    fun qualifierResolver(): QualifierResolver
}
