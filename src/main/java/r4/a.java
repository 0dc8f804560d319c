package r4;

import messages.ConfigurationAck;

/**
 * A configuration ack as read from the wire.
 */
public final class a extends ConfigurationAck {
}
