package pqc;

import layer.LayerInverse;
import layer.RainbowEncoding;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * The ASN.1 body of a Rainbow private key: version, the inverse affine maps S1 and T1 (matrix and
 * vector each), the variable permutation and the layers of the central map.
 */
public final class RainbowPrivateKeyStructure extends ASN1Object {
    public ASN1Integer version;
    public short[][] s1Matrices;
    public short[] s1Vector;
    public short[][] t1Matrices;
    public short[] t1Vector;
    public byte[] permutationBytes;
    public LayerInverse[] layerInverses;

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(RainbowEncoding.matrix(s1Matrices));
        v.add(new DEROctetString(RainbowEncoding.bytes(s1Vector)));
        v.add(RainbowEncoding.matrix(t1Matrices));
        v.add(new DEROctetString(RainbowEncoding.bytes(t1Vector)));
        v.add(new DEROctetString(permutationBytes));
        ASN1EncodableVector layers = new ASN1EncodableVector();
        for (LayerInverse layer : layerInverses) {
            layers.add(layer);
        }
        v.add(new DERSequence(layers));
        return new DERSequence(v);
    }
}
