package I

/**
 * Collects the consent request settings; [flags] is kept as the caller passes it.
 */
class ConsentParamsBuilder(val flags: Int) {
    var underAgeOfConsent = false
}
