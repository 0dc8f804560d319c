package topstrip

/** Connection state of the device the strip's items act on; only the lost connection is told apart. */
enum class DeviceConnectionState {
    DISCONNECT,
}
