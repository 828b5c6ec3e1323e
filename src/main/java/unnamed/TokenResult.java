/*
 * Immutable value carrying a token, its expiration timestamp and a response status, built through
 * the nested Builder. Its accessors map onto the StatusInfo contract: getMessage returns the token
 * and getDelayMillis the expiration timestamp. equals compares against any StatusInfo through
 * those accessors, and hashCode mixes the same three fields.
 */
package unnamed;

public final class TokenResult extends StatusInfo {

    public final String token;
    public final long expirationTimestamp;
    public final Status2 responseCode;

    private TokenResult(String token, long expirationTimestamp, Status2 responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public String getMessage() {
        return token;
    }

    @Override
    public Status2 getStatus() {
        return responseCode;
    }

    @Override
    public long getDelayMillis() {
        return expirationTimestamp;
    }

    @Override
    public String toString() {
        return LogStrings.newBuilder("TokenResult{token=")
                .append(token)
                .append(", tokenExpirationTimestamp=")
                .append(expirationTimestamp)
                .append(", responseCode=")
                .append(responseCode)
                .append("}")
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StatusInfo) {
            StatusInfo that = (StatusInfo) o;
            // A null token or status matches only a null on the other side; the timestamp must
            // match exactly.
            return (token == null ? that.getMessage() == null : token.equals(that.getMessage()))
                    && expirationTimestamp == that.getDelayMillis()
                    && (responseCode == null ? that.getStatus() == null : responseCode.equals(that.getStatus()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Start at 1 and multiply by 1000003 before each field is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= (token == null) ? 0 : token.hashCode();
        h *= 1000003;
        // The long is folded to int by XORing its high 32 bits into the low ones; e.g. (1L << 32)
        // | 5 contributes 1 ^ 5 = 4.
        h ^= (expirationTimestamp >>> 32) ^ expirationTimestamp;
        h *= 1000003;
        h ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h;
    }

    public static final class Builder extends StatusInfoBuilder {
        public String token;
        public Long expirationTimestamp;
        public Status2 responseCode;

        @Override
        public StatusInfoBuilder setDelayMillis(long limitInMillis) {
            this.expirationTimestamp = limitInMillis;
            return this;
        }

        @Override
        public StatusInfo build() {
            // Only the expiration timestamp is required; token and status may stay null, and build
            // throws IllegalStateException if setDelayMillis was never called.
            String missing = "";
            if (expirationTimestamp == null) {
                missing += " tokenExpirationTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException(LogStrings.concat("Missing required properties:", missing));
            }
            return new TokenResult(token, expirationTimestamp, responseCode);
        }
    }
}
