package app.resolver;

/**
 * A message of the TV's binary protocol that no other callback of the parser covers: its type
 * number and its raw body.
 */
public final class Message {
    public final int type;
    public final byte[] body;

    public Message(int type, byte[] body) {
        this.type = type;
        this.body = body;
    }
}
