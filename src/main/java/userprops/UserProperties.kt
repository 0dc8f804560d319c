package userprops

/** User properties of an MQTT message. */
class UserProperties(@JvmField val values: List<Pair<String, String>>) {
    companion object {
        @JvmField
        val EMPTY = UserProperties(emptyList())
    }
}
