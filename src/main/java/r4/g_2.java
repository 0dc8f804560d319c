package r4;

/**
 * Pairing message types in wire order; a is the msg_type number.
 */
public enum g_2 {
    UNKNOWN(0),
    PAIRING_REQUEST(1),
    PAIRING_REQUEST_ACK(2),
    OPTIONS(3),
    CONFIGURATION(4),
    CONFIGURATION_ACK(5),
    SECRET(6),
    SECRET_ACK(7);

    public final int a;

    g_2(int a) {
        this.a = a;
    }
}
