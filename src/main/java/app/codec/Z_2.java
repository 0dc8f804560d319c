package app.codec;

/**
 * A rollout assignment of a crash report: the variant, and the remote-config parameter it set.
 */
public final class Z_2 {
    public final A0_2 a;
    public final String b;
    public final String c;
    public final long d;

    public Z_2(A0_2 rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.a = rolloutVariant;
        this.b = parameterKey;
        this.c = parameterValue;
        this.d = templateVersion;
    }

    @Override
    public String toString() {
        return "RolloutAssignment{rolloutVariant=" + this.a + ", parameterKey=" + this.b + ", parameterValue=" + this.c
                + ", templateVersion=" + this.d + "}";
    }
}
