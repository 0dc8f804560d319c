/*
 * Holds a token, its expiration timestamp and a response code as public final fields set once by
 * the constructor, with value-based equals, hashCode and toString over all three. Instances are
 * built directly or through the PairingClient that newBuilder returns.
 */
package app.pairing;

public final class TokenResult {

    public final String token;

    public final long tokenExpirationTimestamp;

    public final com.google.firebase.installations.remote.TokenResult.ResponseCode responseCode;

    @Override
    public final String toString() {
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult other = (TokenResult) o;
            if (this.token == null ? other.token == null : this.token.equals(other.token)) {
                // The timestamp is a primitive long and is compared by value; only the token and
                // response code need null checks.
                if (this.tokenExpirationTimestamp == other.tokenExpirationTimestamp) {
                    if (this.responseCode == null ? other.responseCode == null : this.responseCode.equals(other.responseCode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the long by XORing its high and low halves, the same way Long.hashCode does. For
        // example, 0x0000000100000002 gives (int) (0x1 ^ 0x0000000100000002) = 3. This is then
        // mixed with 1000003 like the other fields.
        return (((((((this.token == null ? 0 : this.token.hashCode()) ^ 1000003) * 1000003) ^ ((int) (this.tokenExpirationTimestamp >>> 32 ^ this.tokenExpirationTimestamp))) * 1000003) ^ (this.responseCode == null ? 0 : this.responseCode.hashCode())));
    }

    public TokenResult(String token, long tokenExpirationTimestamp, com.google.firebase.installations.remote.TokenResult.ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    /**
     * Returns a PairingClient with every field null except output, which is 0L. buildTokenResult
     * therefore succeeds unless output is later set to null, and the caller assigns source to the
     * token and state to the response code.
     */
    public static PairingClient newBuilder() {
        PairingClient builder = new PairingClient(0);
        builder.output = 0L;
        return builder;
    }
}
