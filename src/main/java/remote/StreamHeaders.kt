package remote

/** Response headers worth logging. */
object StreamHeaders {

    /** Lower-case names of the headers a stream logs when they arrive. */
    @JvmField
    val LOGGED: Set<String> = setOf("date", "x-google-backends", "x-google-netmon-label", "x-google-service",
        "x-google-gfe-request-trace")
}
