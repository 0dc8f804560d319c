/*
 * Narrows ConnectionListener to the delegate type CastSessionManager forwards to.
 */
package app.cast2;

import connection.ConnectionListener;

public interface CastSessionListener extends ConnectionListener {
}
