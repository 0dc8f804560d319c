package connection

/** What a successful connect hands back: a live connection to the device. */
interface ConnectionHandle
