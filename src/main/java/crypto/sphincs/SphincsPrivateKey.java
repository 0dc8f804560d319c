package crypto.sphincs;

import asn1.AttributeSet;
import asn1.ObjectIdentifier;
import asn1.OctetString;

import com.bumptech.glide.d_2;

import bytes.CastHelper;

import keyparams.SphincsPrivateParams;

import pkcs.PrivateKeyStructure;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import pqc.PqcIdentifiers;
import pqc.SphincsKeyParams;

import x509.AlgorithmId;

public final class SphincsPrivateKey implements PrivateKey, Key {
    public transient AttributeSet attributes;
    public transient SphincsPrivateParams params;
    public transient ObjectIdentifier keyInfo;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SphincsPrivateKey) {
            SphincsPrivateKey other = (SphincsPrivateKey) obj;
            // Equality needs both keyInfo and the keyData bytes to match, the same two values
            // hashCode mixes, so equal keys always hash alike.
            return keyInfo.equals(other.keyInfo) && CastHelper.areEqual(CastHelper.copyOf(params.keyData), CastHelper.copyOf(other.params.keyData));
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
            // With a digest present, encoding goes through d_2.r together with the attributes.
            // Otherwise the PKCS#8 structure is built here, with sphincs256 as the outer algorithm
            // and keyInfo nested as its parameter.
            if (params.getDigest() != null) {
                return d_2.r(params, attributes).getEncoded();
            } else {
                AlgorithmId spec = new AlgorithmId(PqcIdentifiers.sphincs256, new SphincsKeyParams(new AlgorithmId(keyInfo)));
                return new PrivateKeyStructure(spec, new OctetString(CastHelper.copyOf(params.keyData)), attributes).getEncoded();
            }
        } catch (IOException e) {
            // An encoding failure gives null instead of an exception, so callers must handle a
            // null result.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        int hash = keyInfo.id.hashCode();
        // For example, a keyData hash of 2 and an id hash of 5 give 2 * 37 + 5 = 79.
        return CastHelper.hashOf(CastHelper.copyOf(params.keyData)) * 37 + hash;
    }
}
