/*
 * Holds the result of an installation request in five public final fields that the constructor
 * sets once and nothing reassigns. equals, hashCode and toString all cover all five fields, so two
 * instances built from equal values act as the same value, for example as map keys.
 */
package app.pairing;

public final class InstallationResponse {

    public final String uriBase;

    public final String uriPath;

    public final String refreshToken;

    public final TokenResult authToken;

    public final com.google.firebase.installations.remote.InstallationResponse.ResponseCode responseCode;

    @Override
    public final String toString() {
        return "InstallationResponse{uri=" + this.uriBase + "" + this.uriPath + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationResponse) {
            InstallationResponse other = (InstallationResponse) o;
            // The fields are compared one at a time, each null-safely: null equals only null. The
            // nested checks fall through to false at the first mismatch.
            if (this.uriBase == null ? other.uriBase == null : this.uriBase.equals(other.uriBase)) {
                if (this.uriPath == null ? other.uriPath == null : this.uriPath.equals(other.uriPath)) {
                    if (this.refreshToken == null ? other.refreshToken == null : this.refreshToken.equals(other.refreshToken)) {
                        if (this.authToken == null ? other.authToken == null : this.authToken.equals(other.authToken)) {
                            if (this.responseCode == null ? other.responseCode == null : this.responseCode.equals(other.responseCode)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from uriBase's hash (0 for null), then for each next field XORs in 1000003 or
        // that field's hash and multiplies by 1000003, with int overflow wrapping silently. It
        // uses the same five fields as equals, so equal instances always hash alike.
        return (((((((((this.uriBase == null ? 0 : this.uriBase.hashCode()) ^ 1000003) * 1000003) ^ (this.uriPath == null ? 0 : this.uriPath.hashCode())) * 1000003) ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003) ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003) ^ (this.responseCode == null ? 0 : this.responseCode.hashCode());
    }

    /**
     * Stores each argument as given with no checks, so any field, including responseCode, may be
     * null.
     */
    public InstallationResponse(String uriBase, String uriPath, String refreshToken, TokenResult authToken, com.google.firebase.installations.remote.InstallationResponse.ResponseCode responseCode) {
        this.uriBase = uriBase;
        this.uriPath = uriPath;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }
}
