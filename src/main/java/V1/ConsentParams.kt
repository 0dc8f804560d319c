package V1

import I.ConsentParamsBuilder
import com.google.android.ump.ConsentRequestParameters

/**
 * The consent request parameters built from a [ConsentParamsBuilder].
 */
class ConsentParams(builder: ConsentParamsBuilder) : ConsentRequestParameters(builder.underAgeOfConsent)
