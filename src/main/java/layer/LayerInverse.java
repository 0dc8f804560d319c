package layer;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.util.Arrays;

/**
 * One layer of a Rainbow private key: vi vinegar and viNext - vi oil variables, with the
 * coefficients of its central polynomials (alpha oil x vinegar, beta vinegar x vinegar, gamma
 * linear, eta constant), one entry per oil variable.
 */
public final class LayerInverse extends ASN1Object {
    public final int vi;
    public final int viNext;
    public final short[][][] alpha;
    public final short[][][] beta;
    public final short[][] gamma;
    public final short[] eta;

    public LayerInverse(int vi, int viNext, short[][][] alpha, short[][][] beta, short[][] gamma, short[] eta) {
        this.vi = vi;
        this.viNext = viNext;
        this.alpha = alpha;
        this.beta = beta;
        this.gamma = gamma;
        this.eta = eta;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LayerInverse)) {
            return false;
        }
        LayerInverse other = (LayerInverse) obj;
        return vi == other.vi && viNext == other.viNext
                && java.util.Arrays.deepEquals(alpha, other.alpha) && java.util.Arrays.deepEquals(beta, other.beta)
                && java.util.Arrays.deepEquals(gamma, other.gamma) && java.util.Arrays.equals(eta, other.eta);
    }

    @Override
    public int hashCode() {
        int hash = vi;
        hash = hash * 37 + viNext;
        hash = hash * 37 + Arrays.hashCode(alpha);
        hash = hash * 37 + Arrays.hashCode(beta);
        hash = hash * 37 + Arrays.hashCode(gamma);
        return hash * 37 + Arrays.hashCode(eta);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(vi));
        v.add(new ASN1Integer(viNext));
        for (short[][] matrix : alpha) {
            v.add(RainbowEncoding.matrix(matrix));
        }
        for (short[][] matrix : beta) {
            v.add(RainbowEncoding.matrix(matrix));
        }
        v.add(RainbowEncoding.matrix(gamma));
        v.add(new DEROctetString(RainbowEncoding.bytes(eta)));
        return new DERSequence(v);
    }
}
