package googletv

import app.connection.session.ConnectionSession

/**
 * Connector GTV1_0 is the Google TV connection session.
 */
typealias GoogleTvConnector = ConnectionSession
