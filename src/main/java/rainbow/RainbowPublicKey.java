/*
 * Rainbow public key made of a degree, two short matrices and a vector, exposed through
 * java.security.PublicKey. equals and hashCode cover the same four fields. getEncoded writes them
 * into a RainbowPublicKeyStructure wrapped in an X.509 SubjectPublicKeyInfo. The constructor
 * stores the arrays as given.
 */
package rainbow;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERNull;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.util.Arrays;

import java.security.PublicKey;

import remoteconfig.j_2;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import pqc.RainbowPublicKeyStructure;

public final class RainbowPublicKey
    implements PublicKey
{

    public final int degree;
    public final short[][] matrixA;
    public final short[][] matrixB;
    public final short[] vector;

    public RainbowPublicKey(int degree, short[][] matrixA, short[][] matrixB, short[] vector)
    {
        this.degree = degree;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vector = vector;
    }

    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof RainbowPublicKey)) {
            final RainbowPublicKey rainbowPublicKey = (RainbowPublicKey) obj;
            // degree and matrixA are checked first, so a mismatch there returns false without
            // copying any of the other key's data.
            if (degree == rainbowPublicKey.degree && j_2.Z(matrixA, rainbowPublicKey.matrixA)) {
                // The other key's matrixB is cloned row by row, and the copy is what gets
                // compared. Its vector is cloned the same way before the final check.
                short[][] thisB = new short[rainbowPublicKey.matrixB.length][];
                for (int j = 0; j != thisB.length; j++) {
                    thisB[j] = (Arrays.clone(rainbowPublicKey.matrixB[j]));
                }
                if (j_2.Z(matrixB, thisB)) {
                    return j_2.Y(vector, Arrays.clone(rainbowPublicKey.vector));
                }
            }
        }
        return false;
    }

    public String getAlgorithm()
    {
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        RainbowPublicKeyStructure rainbowpublickeystructure = new RainbowPublicKeyStructure();
        // The public structure is written with version 0, and degree is stored as its own ASN.1
        // integer.
        rainbowpublickeystructure.version = new ASN1Integer(0L);
        rainbowpublickeystructure.degree = new ASN1Integer(degree);
        rainbowpublickeystructure.matrixA = j_2.I(matrixA);
        rainbowpublickeystructure.matrixB = j_2.I(matrixB);
        rainbowpublickeystructure.vector = j_2.G(vector);
        AlgorithmIdentifier algorithmidentifier = new AlgorithmIdentifier(PQCObjectIdentifiers.rainbow, DERNull.INSTANCE);
        try
        {
            SubjectPublicKeyInfo subjectpublickeyinfo = new SubjectPublicKeyInfo(algorithmidentifier, rainbowpublickeystructure);
            byte encoded[] = subjectpublickeyinfo.getEncoded("DER");
            return encoded;
        }
        catch(Exception exception)
        {
            return null;
        }
    }

    public String getFormat()
    {
        return "X.509";
    }

    public int hashCode()
    {
        // Starts from degree and multiplies by 37 before adding each array hash. For example,
        // degree 3 gives 3*37 + hash(matrixA) after the first step, and int overflow wraps.
        byte factor = 37;
        int i = degree;
        i = i * factor + Arrays.hashCode(matrixA);
        i *= factor;
        i += Arrays.hashCode(matrixB);
        i *= factor;
        return i + Arrays.hashCode(vector);
    }
}
