package app.codec;

/**
 * The variant of a remote-config rollout a crash report names: the rollout and its variant.
 */
public final class A0_2 {
    public final String a;
    public final String b;

    public A0_2(String rolloutId, String variantId) {
        this.a = rolloutId;
        this.b = variantId;
    }

    @Override
    public String toString() {
        return "RolloutVariant{rolloutId=" + this.a + ", variantId=" + this.b + "}";
    }
}
