/*
 * Holds two byte arrays, k and v, together as one value.
 */
package com.bravovik.remotefortoshiba.startup.remotes

data class RemotePropsHolder(val k: ByteArray, val v: ByteArray)
