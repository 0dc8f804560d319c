/*
 * Holds a Rainbow signature private key as plain arrays and gives it the java.security.PrivateKey
 * contract: value equality, hashing and a PKCS#8 encoding built through
 * RainbowPrivateKeyStructure. The constructor stores the arrays it receives without copying them.
 * Because the fields are public, later changes to those arrays show up in equals, hashCode and
 * getEncoded.
 */
package rainbow;

import layer.LayerInverse;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;


import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import remoteconfig.j_2;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import pqc.RainbowPrivateKeyStructure;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class RainbowPrivateKey
    implements PrivateKey
{

    public final short[][] s1Matrices;

    public final short[] s1Vector;

    public final short[][] t1Matrices;

    public final short[] t1Vector;

    public final int[] permutation;

    /**
     * One LayerInverse per layer. Both equals and hashCode walk this array from the last entry to
     * the first.
     */
    public final LayerInverse layerInverses[];

    public RainbowPrivateKey(short s1Matrices[][], short s1Vector[], short t1Matrices[][], short t1Vector[], int permutation[], LayerInverse layerInverses[])
    {
        this.s1Matrices = s1Matrices;
        this.s1Vector = s1Vector;
        this.t1Matrices = t1Matrices;
        this.t1Vector = t1Vector;
        this.permutation = permutation;
        this.layerInverses = layerInverses;
    }


    public boolean equals(Object obj)
    {
        if(obj != null && (obj instanceof RainbowPrivateKey))
        {
            RainbowPrivateKey rainbowprivatekey = (RainbowPrivateKey)obj;
            // The matrices and vectors are compared through the j_2 helpers, and the permutation
            // is compared element by element with Arrays.equals. A mismatch here does not return
            // at once, because flag is only combined further down.
            boolean flag = j_2.Z(s1Matrices, rainbowprivatekey.s1Matrices)
                    && j_2.Z(t1Matrices, rainbowprivatekey.t1Matrices)
                    && j_2.Y(s1Vector, rainbowprivatekey.s1Vector)
                    && j_2.Y(t1Vector, rainbowprivatekey.t1Vector)
                    && Arrays.equals(permutation, rainbowprivatekey.permutation);
            int j = layerInverses.length;
            // Different layer counts return false before any per-layer equals runs, so the loop
            // below can index both arrays with the same j.
            if(j != rainbowprivatekey.layerInverses.length)
                return false;
            for(j = layerInverses.length - 1; j >= 0; j--)
                flag &= layerInverses[j].equals(rainbowprivatekey.layerInverses[j]);

            return flag;
        } else
        {
            return false;
        }
    }

    public String getAlgorithm()
    {
        return "Rainbow";
    }

    public byte[] getEncoded()
    {
        RainbowPrivateKeyStructure rainbowprivatekeystructure = new RainbowPrivateKeyStructure();
        // The private structure is written with version 1, while RainbowPublicKey writes version
        // 0.
        rainbowprivatekeystructure.version = new ASN1Integer(1L);
        rainbowprivatekeystructure.s1Matrices = j_2.I(s1Matrices);
        rainbowprivatekeystructure.s1Vector = j_2.G(s1Vector);
        rainbowprivatekeystructure.t1Matrices = j_2.I(t1Matrices);
        rainbowprivatekeystructure.t1Vector = j_2.G(t1Vector);
        byte permutationBytes[] = new byte[permutation.length];
        for(int i = 0; i < permutation.length; i++)
            permutationBytes[i] = (byte)permutation[i];

        rainbowprivatekeystructure.permutationBytes = permutationBytes;
        // The LayerInverse array is handed to the structure as the same array, with no per-entry
        // conversion here.
        rainbowprivatekeystructure.layerInverses = layerInverses;
        try
        {
            AlgorithmIdentifier algorithmidentifier = new AlgorithmIdentifier(PQCObjectIdentifiers.rainbow, DERNull.INSTANCE);
            // Wraps the structure with the rainbow algorithm identifier and passes null for the
            // optional attributes.
            PrivateKeyInfo privatekeyinfowriter = new PrivateKeyInfo(algorithmidentifier, rainbowprivatekeystructure, null);
            byte encoded[] = privatekeyinfowriter.getEncoded();
            return encoded;
        }
        catch(IOException ioexception)
        {
            // An IOException during encoding yields null instead of an exception, so callers of
            // getEncoded must handle a null result.
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        // Seeds the hash with the layer count and folds in each field with multiplier 37 in a
        // fixed order. For example, with 2 layers the first step gives 2*37 + hash(s1Matrices).
        // The layers are mixed in last, from the highest index down, and int overflow simply
        // wraps.
        byte factor = 37;
        int i = layerInverses.length;
        i = i * factor + org.bouncycastle.util.Arrays.hashCode(s1Matrices);
        i *= factor;
        i += org.bouncycastle.util.Arrays.hashCode(s1Vector);
        i *= factor;
        i += org.bouncycastle.util.Arrays.hashCode(t1Matrices);
        i *= factor;
        i += org.bouncycastle.util.Arrays.hashCode(t1Vector);
        i *= factor;
        i += org.bouncycastle.util.Arrays.hashCode(permutation);
        for(int j = layerInverses.length - 1; j >= 0; j--)
            i = i * factor + layerInverses[j].hashCode();

        return i;
    }
}
