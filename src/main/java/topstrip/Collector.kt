package topstrip

/**
 * The type of a strip item that runs an action of the app instead of sending a key; id names the
 * action, and connection is the Connection of that name, if any.
 */
class Collector(val entity: Entity, val id: String) {
    var icon: Int = 0

    val connection: Connection?
        get() = Connection.values().firstOrNull { it.name.equals(id, ignoreCase = true) }
}
