package model

import java.io.Serializable

/**
 * The connection modes that support voice commands, as the explainer screen lists them: one
 * string resource per mode, oldest first.
 */
class VersionsBundle(@JvmField val codes: ArrayList<Int>) : Serializable
