/*
 * Exception with a fixed message for a failed response.
 */
package com.bravovik.remotefortoshiba.adapters.smart.connect.types.toshiba.connectors.vidaa

class JSONException: Exception("Error 2: Response exception")
