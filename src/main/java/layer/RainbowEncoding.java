package layer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/** Rainbow coefficients are GF(2^8) elements held in shorts: each is written as one byte. */
public final class RainbowEncoding {
    private RainbowEncoding() {
    }

    public static byte[] bytes(short[] vector) {
        byte[] out = new byte[vector.length];
        for (int i = 0; i < vector.length; i++) {
            out[i] = (byte) vector[i];
        }
        return out;
    }

    /** A sequence with one octet string per row. */
    public static DERSequence matrix(short[][] matrix) {
        ASN1EncodableVector rows = new ASN1EncodableVector();
        for (short[] row : matrix) {
            rows.add(new DEROctetString(bytes(row)));
        }
        return new DERSequence(rows);
    }
}
