package k;

import messages.MessageType;

/**
 * A pairing message as the pairing wire (t4.a) reads and writes it.
 */
public interface g_2 {

    MessageType getType();
}
