/*
 * Copies a DER bit string's bytes and pad bits, and adds a mode that picks its text form.
 */
package app.cert;

import org.bouncycastle.asn1.DERBitString;

public final class CertTypeExtension extends DERBitString {
    public final int mode;

    public CertTypeExtension(DERBitString source, int mode) {
        super(source.getBytes(), source.getPadBits());
        this.mode = mode;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                // Masking with 255 reads the first byte as unsigned, so a byte of -96 prints as
                // "NetscapeCertType: 0xa0".
                return "NetscapeCertType: 0x" + Integer.toHexString(this.getBytes()[0] & 255);
            default:
                return getString();
        }
    }
}
