package tvconnection

import app.connection.session.ConnectionSession

/**
 * The Google TV connection as TaskRunnable 15 reports its pairing outcome.
 */
typealias TvConnection = ConnectionSession
