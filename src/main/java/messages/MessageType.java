package messages;

/**
 * Pairing message types; code is the msg_type number carried on the wire.
 */
public enum MessageType {
    UNKNOWN(0),
    PAIRING_REQUEST(1),
    PAIRING_REQUEST_ACK(2),
    OPTIONS(3),
    CONFIGURATION(4),
    CONFIGURATION_ACK(5),
    SECRET(6),
    SECRET_ACK(7);

    public final int code;

    MessageType(int code) {
        this.code = code;
    }

    public static MessageType fromCode(int code) {
        for (MessageType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
