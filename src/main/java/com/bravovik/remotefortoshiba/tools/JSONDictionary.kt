/*
 * Wraps a string-to-string map that is set once in the constructor.
 */
package com.bravovik.remotefortoshiba.tools

class JSONDictionary {
    val dict: Map<String, String>

    constructor(dict: Map<String, String>) {
        this.dict = dict
    }
}
