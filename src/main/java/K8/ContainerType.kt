package K8

/**
 * Which container screen hosts the remote: a network (smart) TV, the built-in IR blaster or the
 * audio-jack IR dongle.
 */
enum class ContainerType {
    ONLINE_CONTAINER_SMART,
    ONLINE_CONTAINER_IR,
    ONLINE_CONTAINER_INPUT,
}
