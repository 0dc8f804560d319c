package app.util

/**
 * Where the fixed network addresses that the code names (the SSDP group, the broadcast address, a TV's
 * address and ports) go in a run on this machine: the system property "tvremote.host" replaces every
 * fixed address (e.g. with 127.0.0.1) and "tvremote.port.<port>" replaces that fixed port. Unset, the
 * code's own values stay.
 */
object HostOverrides {
    @JvmStatic
    fun host(address: String): String = System.getProperty("tvremote.host") ?: address

    @JvmStatic
    fun port(port: Int): Int = System.getProperty("tvremote.port.$port")?.toIntOrNull() ?: port
}
