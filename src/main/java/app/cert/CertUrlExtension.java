package app.cert;

import asn1.Asn1String;
import encoding.ErrorTask;

public final class CertUrlExtension extends Asn1String {
    public final int mode;

    public CertUrlExtension(Asn1String source, int mode) {
        super(ErrorTask.asString(source.contents));
        this.mode = mode;
    }

    @Override
    public final String toString() {
        int mode = this.mode;
        byte[] bytes = this.contents;
        // Mode 0 gets the revocation URL label. Every other mode, not just 1, is labelled as the
        // Verisign extension.
        switch (mode) {
            case 0:
                return "NetscapeRevocationURL: ".concat(ErrorTask.asString(bytes));
            default:
                return "VerisignCzagExtension: ".concat(ErrorTask.asString(bytes));
        }
    }
}
