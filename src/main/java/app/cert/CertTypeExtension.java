package app.cert;

import com.google.p001c.p008b.C3363b;

public final class CertTypeExtension extends C3363b {
    public final int mode;

    public CertTypeExtension(C3363b source, int mode) {
        super(source.f6156a(), source.b);
        this.mode = mode;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                // Masking with 255 keeps the byte unsigned, so -64 prints as c0, not ffffffc0.
                // There is no zero padding, so 5 prints as 5.
                return "NetscapeCertType: 0x" + Integer.toHexString(this.a[0] & 255);
            default:
                return getString();
        }
    }
}
