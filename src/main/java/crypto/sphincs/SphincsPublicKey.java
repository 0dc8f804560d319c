/*
 * Presents SPHINCS-256 public key parameters as a java.security PublicKey, tagged by an object
 * identifier and encoded as an X.509 SubjectPublicKeyInfo. The class declares no constructor, so
 * keyInfo and params must be assigned after construction and before equals, hashCode or getEncoded
 * runs. equality and hashing both rest on the identifier and the raw key bytes, so they agree with
 * each other.
 */
package crypto.sphincs;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.util.Arrays;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPublicKeyParameters;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers;
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class SphincsPublicKey implements PublicKey, Key {
    /**
     * Identifier that is compared in equals, hashed through its dotted id in hashCode, and nested
     * as the parameter of the fallback encoding.
     */
    public transient ASN1ObjectIdentifier keyInfo;
    public transient SPHINCSPublicKeyParameters params;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SphincsPublicKey) {
            SphincsPublicKey other = (SphincsPublicKey) obj;
            // Keys match only when the identifiers are equal and every byte of the key data is the
            // same.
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
            // With a digest present, SubjectPublicKeyInfoFactory handles the encoding. Otherwise the X.509 form is built
            // here, with sphincs256 wrapping keyInfo as its parameter.
            if (params.getTreeDigest() != null) {
                return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(params).getEncoded();
            } else {
                AlgorithmIdentifier spec = new AlgorithmIdentifier(PQCObjectIdentifiers.sphincs256, new SPHINCS256KeyParams(new AlgorithmIdentifier(keyInfo)));
                return new SubjectPublicKeyInfo(spec, Arrays.clone(params.getKeyData())).getEncoded();
            }
        } catch (IOException e) {
            // An IOException during encoding is turned into a null return, not rethrown.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        // Combines both inputs; for example, an id hash of 3 and a key-data hash of 2 give 2 * 37
        // + 3 = 77.
        int hash = keyInfo.getId().hashCode();
        return Arrays.hashCode(Arrays.clone(params.getKeyData())) * 37 + hash;
    }
}
