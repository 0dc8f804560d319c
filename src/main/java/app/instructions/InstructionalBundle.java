/*
 * Holds the setup for an instructions screen as a serializable value: a title, two lists of
 * instructions and a YouTube video id. The constructor takes only those four, which must pass the
 * null checks. The other three fields are always fixed: the adapter name "ToshibaAdapter",
 * alsoPopBeforeInitConnection false and withRemoteControl true. equals, hashCode and toString
 * cover all seven fields, so two bundles built from equal arguments compare equal.
 */
package app.instructions;

import java.util.ArrayList;

import checks.NullChecks;

public final class InstructionalBundle implements java.io.Serializable {
    public final String adapterName;
    /**
     * Declared as Object, but the only constructor always stores a String here.
     */
    public final Object navigationTitle;
    /**
     * Raw ArrayLists, so the element type is not checked; equality and hashing rely on the
     * elements' own equals and hashCode.
     */
    public final ArrayList topInstructions;
    public final ArrayList bottomInstructions;
    public final String youtubeVideoId;
    public final boolean alsoPopBeforeInitConnection;
    public final boolean withRemoteControl;

    public InstructionalBundle(String navigationTitle, ArrayList topInstructions, ArrayList bottomInstructions, String youtubeVideoId) {
        // All four arguments are checked before any field is assigned.
        NullChecks.checkParameter(navigationTitle, "navigationTitle");
        NullChecks.checkParameter(topInstructions, "topInstructions");
        NullChecks.checkParameter(bottomInstructions, "bottomInstructions");
        NullChecks.checkParameter(youtubeVideoId, "youtubeVideoId");
        // These three fields are not constructor arguments; every instance gets the same values.
        this.adapterName = "ToshibaAdapter";
        this.navigationTitle = navigationTitle;
        this.topInstructions = topInstructions;
        this.bottomInstructions = bottomInstructions;
        this.youtubeVideoId = youtubeVideoId;
        this.alsoPopBeforeInitConnection = false;
        this.withRemoteControl = true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof InstructionalBundle)) {
            return false;
        }
        // Fields are compared in declaration order, and the method returns at the first mismatch.
        if (!NullChecks.areEqual(this.adapterName, ((InstructionalBundle) object).adapterName)) {
            return false;
        }
        if (!NullChecks.areEqual(this.navigationTitle, ((InstructionalBundle) object).navigationTitle)) {
            return false;
        }
        if (!NullChecks.areEqual(this.topInstructions, ((InstructionalBundle) object).topInstructions)) {
            return false;
        }
        if (!NullChecks.areEqual(this.bottomInstructions, ((InstructionalBundle) object).bottomInstructions)) {
            return false;
        }
        if (!NullChecks.areEqual(this.youtubeVideoId, ((InstructionalBundle) object).youtubeVideoId)) {
            return false;
        }
        // Booleans are compared with != directly instead of through areEqual.
        if (this.alsoPopBeforeInitConnection != ((InstructionalBundle) object).alsoPopBeforeInitConnection) {
            return false;
        }
        if (this.withRemoteControl != ((InstructionalBundle) object).withRemoteControl) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying the running value
        // by 31 before each addition; youtubeVideoId goes in through j_2.d, and each boolean adds
        // 1 or 0.
        return ((androidx.fragment.app.j_2.d(this.youtubeVideoId, (this.bottomInstructions.hashCode() + ((this.topInstructions.hashCode() + ((this.navigationTitle.hashCode() + (this.adapterName.hashCode() * 31)) * 31)) * 31)) * 31, 31) + (this.alsoPopBeforeInitConnection ? 1 : 0)) * 31) + (this.withRemoteControl ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "InstructionalBundle(adapterName=" + this.adapterName + ", navigationTitle=" + this.navigationTitle + ", topInstructions=" + this.topInstructions + ", bottomInstructions=" + this.bottomInstructions + ", youtubeVideoId=" + this.youtubeVideoId + ", alsoPopBeforeInitConnection=" + this.alsoPopBeforeInitConnection + ", withRemoteControl=" + this.withRemoteControl + ')';
    }
}
