package app.status;

import app.remote.api.StatusResult;

import codes.CommonStatusCode;

import topstrip.Strings;

public enum StatusCode implements StatusResult {
    SUCCESS(CommonStatusCode.SUCCESS),
    PACKET_IDENTIFIER_NOT_FOUND(CommonStatusCode.PACKET_IDENTIFIER_NOT_FOUND);

    public final int code;

    /**
     * Each constant takes over the numeric code of its CommonStatusCode counterpart when the enum
     * is built.
     */
    StatusCode(CommonStatusCode status) {
        code = status.code;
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
