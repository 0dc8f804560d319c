package app.status;

import app.remote.api.StatusResult;

import com.hivemq.client.internal.mqtt.message.MqttCommonReasonCode;

import topstrip.Strings;

public enum StatusCode implements StatusResult {
    SUCCESS(MqttCommonReasonCode.SUCCESS),
    PACKET_IDENTIFIER_NOT_FOUND(MqttCommonReasonCode.PACKET_IDENTIFIER_NOT_FOUND);

    public final int code;

    /**
     * Each constant takes over the numeric code of its MqttCommonReasonCode counterpart when the enum
     * is built.
     */
    StatusCode(MqttCommonReasonCode status) {
        code = status.getCode();
    }

    @Override
    public final int code() {
        return code;
    }

    @Override
    public final boolean isError() {
        return Strings.isError(this);
    }
}
