/*
 * Enumerates MQTT disconnect reason codes, each carrying its numeric code, and builds a table that
 * maps error codes back to their constants. The table is filled once in the static initializer,
 * after all constants exist, so callers can index it directly with the code minus ERROR_CODE_BASE.
 */
package app.mqtt.reason;

import topstrip.Strings;

import app.remote.api.StatusResult;

import java.util.EnumSet;

public enum DisconnectReason implements StatusResult {
    NORMAL_DISCONNECTION(0),
    DISCONNECT_WITH_WILL_MESSAGE(4),
    UNSPECIFIED_ERROR(128),
    MALFORMED_PACKET(129),
    PROTOCOL_ERROR(130),
    IMPLEMENTATION_SPECIFIC_ERROR(131),
    NOT_AUTHORIZED(135),
    SERVER_BUSY(137),
    SERVER_SHUTTING_DOWN(139),
    BAD_AUTHENTICATION_METHOD(140),
    KEEP_ALIVE_TIMEOUT(141),
    SESSION_TAKEN_OVER(142),
    TOPIC_FILTER_INVALID(143),
    TOPIC_NAME_INVALID(144),
    RECEIVE_MAXIMUM_EXCEEDED(147),
    TOPIC_ALIAS_INVALID(148),
    PACKET_TOO_LARGE(149),
    MESSAGE_RATE_TOO_HIGH(150),
    QUOTA_EXCEEDED(151),
    ADMINISTRATIVE_ACTION(152),
    PAYLOAD_FORMAT_INVALID(153),
    RETAIN_NOT_SUPPORTED(154),
    QOS_NOT_SUPPORTED(155),
    USE_ANOTHER_SERVER(156),
    SERVER_MOVED(157),
    SHARED_SUBSCRIPTIONS_NOT_SUPPORTED(158),
    CONNECTION_RATE_EXCEEDED(159),
    MAXIMUM_CONNECT_TIME(160),
    SUBSCRIPTION_IDENTIFIERS_NOT_SUPPORTED(161),
    WILDCARD_SUBSCRIPTIONS_NOT_SUPPORTED(162);

    /**
     * The lowest error code is 128, so table indexes start at zero.
     */
    public static final int ERROR_CODE_BASE = UNSPECIFIED_ERROR.code();

    public static final DisconnectReason[] ERROR_BY_CODE;


    static {
        // The length is 162 - 128 + 1 = 35. Codes in that range with no constant, such as 132 or
        // 145, leave null slots.
        ERROR_BY_CODE = new DisconnectReason[WILDCARD_SUBSCRIPTIONS_NOT_SUPPORTED.code() - ERROR_CODE_BASE + 1];
        for (DisconnectReason reason : DisconnectReason.values()) {
            // The two non-error codes, 0 and 4, are skipped because they would give negative
            // indexes. For example, NOT_AUTHORIZED (135) lands at index 7.
            if (reason != NORMAL_DISCONNECTION && reason != DISCONNECT_WITH_WILL_MESSAGE) {
                ERROR_BY_CODE[reason.code() - ERROR_CODE_BASE] = reason;
            }
        }

        EnumSet
                .copyOf(EnumSet.of(NORMAL_DISCONNECTION, DISCONNECT_WITH_WILL_MESSAGE,
                        UNSPECIFIED_ERROR, MALFORMED_PACKET, PROTOCOL_ERROR,
                        IMPLEMENTATION_SPECIFIC_ERROR, BAD_AUTHENTICATION_METHOD,
                        TOPIC_NAME_INVALID, RECEIVE_MAXIMUM_EXCEEDED,
                        TOPIC_ALIAS_INVALID, PACKET_TOO_LARGE, MESSAGE_RATE_TOO_HIGH,
                        QUOTA_EXCEEDED, ADMINISTRATIVE_ACTION, PAYLOAD_FORMAT_INVALID))
                .removeAll(
                        EnumSet.of(MALFORMED_PACKET, PROTOCOL_ERROR,
                                BAD_AUTHENTICATION_METHOD, RECEIVE_MAXIMUM_EXCEEDED,
                                TOPIC_ALIAS_INVALID, PACKET_TOO_LARGE));
    }

    public final int code;

    DisconnectReason(int code) {
        this.code = code;
    }

    @Override
    public final int code() {
        return code;
    }

    @Override
    public final boolean isError() {
        return Strings.isErrorCode(this);
    }
}
