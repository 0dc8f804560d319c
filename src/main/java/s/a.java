package s;

import app.connection.PairingMessage;

import k.g_2;
import transport.MessageWriter;

/**
 * The XML codec of pairing messages: b is the msg_id of the last message read (null when it had none).
 */
public final class a {
    public String b;

    /** The encoding option of an encoding element. */
    public static r4.c b(p4.b_2 encoding) {
        return new r4.c(encoding.f("type"), encoding.c("symbol_length"));
    }

    /** The document of message under status (1 ok; another status with a null message reports an error). */
    public String c(g_2 message, int status) {
        if (message instanceof r4.d_2) {
            ((r4.d_2) message).type = ((r4.d_2) message).c;
        }
        return MessageWriter.toXml(status, (PairingMessage) message);
    }
}
