package app.command

import app.adapter.AdapterHolder

/**
 * The side of a connection that knows its adapter.
 */
interface BaseConnection {
    val adapterHolder: AdapterHolder?
}
