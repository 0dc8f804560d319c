/*
 * Exception with a fixed message reporting a lost connection.
 */
package com.bravovik.remotefortoshiba.adapters.smart.connect.types.toshiba.connectors.vidaa

class DisconnectedException: Exception("Error 1: Disconnected")
