/*
 * Presents SPHINCS-256 private key parameters as a java.security PrivateKey, tagged by an object
 * identifier and encoded as PKCS#8. The class declares no constructor, so its public fields must
 * be assigned after construction. equals, hashCode and getEncoded all dereference keyInfo and
 * params, so both must be set before any of these is called. equals and hashCode use the same two
 * inputs, the identifier and the raw key bytes, so keys that are equal also hash alike.
 */
package crypto.sphincs;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;

import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import org.bouncycastle.util.Arrays;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class SphincsPrivateKey implements PrivateKey, Key {
    /**
     * Attributes handed to both encoding paths of getEncoded.
     */
    public transient ASN1Set attributes;
    public transient SPHINCSPrivateKeyParameters params;
    /**
     * Identifier that equals compares, that hashCode hashes through its dotted id string, and that
     * the fallback encoding nests as its parameter.
     */
    public transient ASN1ObjectIdentifier keyInfo;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SphincsPrivateKey) {
            SphincsPrivateKey other = (SphincsPrivateKey) obj;
            // Two keys are equal only when their identifiers match and their key data agree byte
            // for byte.
            return keyInfo.equals(other.keyInfo) && Arrays.areEqual(Arrays.clone(params.getKeyData()), Arrays.clone(other.params.getKeyData()));
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "SPHINCS-256";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // With a digest present, encoding goes through PrivateKeyInfoFactory together with the attributes.
            // Otherwise the PKCS#8 structure is built here, with sphincs256 as the outer algorithm
            // and keyInfo nested as its parameter.
            if (params.getTreeDigest() != null) {
                return PrivateKeyInfoFactory.createPrivateKeyInfo(params, attributes).getEncoded();
            } else {
                AlgorithmIdentifier spec = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(keyInfo)));
                return new PrivateKeyInfo(spec, new DEROctetString(Arrays.clone(params.getKeyData())), attributes).getEncoded();
            }
        } catch (IOException e) {
            // An encoding failure shows up as a null array, not as an exception.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        // The identifier's hash is added to the key-data hash: with a key-data hash of 5 and an id
        // hash of 10, the result is 5 * 37 + 10 = 195.
        int hash = keyInfo.getId().hashCode();
        return Arrays.hashCode(Arrays.clone(params.getKeyData())) * 37 + hash;
    }
}
