/*
 * Rebuilds an IA5 string from another string's octets, and adds a mode that picks which label its
 * text form carries.
 */
package app.cert;

import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.util.Strings;

public final class CertUrlExtension extends DERIA5String {
    public final int mode;

    public CertUrlExtension(DERIA5String source, int mode) {
        super(Strings.fromByteArray(source.getOctets()));
        this.mode = mode;
    }

    @Override
    public final String toString() {
        int mode = this.mode;
        byte[] bytes = this.getOctets();
        // Any mode other than 0 takes the second label; after either label comes the same octets,
        // decoded by Strings.fromByteArray.
        switch (mode) {
            case 0:
                return "NetscapeRevocationURL: ".concat(Strings.fromByteArray(bytes));
            default:
                return "VerisignCzagExtension: ".concat(Strings.fromByteArray(bytes));
        }
    }
}
