package pqc;

import layer.RainbowEncoding;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/** The ASN.1 body of a Rainbow public key: version, degree, quadratic and linear coefficients, constants. */
public final class RainbowPublicKeyStructure extends ASN1Object {
    public ASN1Integer version;
    public ASN1Integer degree;
    public short[][] matrixA;
    public short[][] matrixB;
    public short[] vector;

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(degree);
        v.add(RainbowEncoding.matrix(matrixA));
        v.add(RainbowEncoding.matrix(matrixB));
        v.add(new DEROctetString(RainbowEncoding.bytes(vector)));
        return new DERSequence(v);
    }
}
