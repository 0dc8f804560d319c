package rainbow;

import asn1.AsnInteger;
import asn1.NullParams;

import com.google.crypto.x509.extension.C1261a;

import common.CastHelper;

import java.security.PublicKey;

import remoteconfig.j_2;

import pqc.RainbowOids;
import pqc.RainbowPublicKeyStructure;

/**
 * Rainbow public key in X.509 SubjectPublicKeyInfo form. The constructor keeps the caller's arrays
 * as given.
 */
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

    /**
     * Keys are equal only if degree, matrixA, matrixB and vector all match. The other key's
     * matrixB rows and vector are cloned before comparison. A null matrixB on the other key
     * throws.
     */
    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof RainbowPublicKey)) {
            final RainbowPublicKey rainbowPublicKey = (RainbowPublicKey) obj;
            if (degree == rainbowPublicKey.degree && j_2.Z(matrixA, rainbowPublicKey.matrixA)) {
                short[][] thisB = new short[rainbowPublicKey.matrixB.length][];
                for (int j = 0; j != thisB.length; j++) {
                    thisB[j] = (CastHelper.cloneVector(rainbowPublicKey.matrixB[j]));
                }
                if (j_2.Z(matrixB, thisB)) {
                    return j_2.Y(vector, CastHelper.cloneVector(rainbowPublicKey.vector));
                }
            }
        }
        return false;
    }

    public String getAlgorithm()
    {
        return "Rainbow";
    }

    /**
     * Uses version 0 here, while the private key uses 1. Any exception during DER encoding makes
     * this return null, not throw.
     */
    public byte[] getEncoded()
    {
        RainbowPublicKeyStructure rainbowpublickeystructure = new RainbowPublicKeyStructure();
        rainbowpublickeystructure.version = new AsnInteger(0L);
        rainbowpublickeystructure.degree = new AsnInteger(degree);
        rainbowpublickeystructure.matrixA = j_2.I(matrixA);
        rainbowpublickeystructure.matrixB = j_2.I(matrixB);
        rainbowpublickeystructure.vector = j_2.G(vector);
        i4.a algorithmidentifier = new i4.a(RainbowOids.RAINBOW, NullParams.INSTANCE);
        try
        {
            C1261a subjectpublickeyinfo = new C1261a(algorithmidentifier, rainbowpublickeystructure);
            byte encoded[] = subjectpublickeyinfo.h("DER");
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

    /**
     * Combines degree, matrixA, matrixB and vector with multiplier 37, wrapping on overflow.
     */
    public int hashCode()
    {
        byte factor = 37;
        int i = degree;
        i = i * factor + CastHelper.hashMatrix(matrixA);
        i *= factor;
        i += CastHelper.hashMatrix(matrixB);
        i *= factor;
        return i + CastHelper.hashVector(vector);
    }
}
