package crypto.sphincs;

import asn1.ObjectIdentifier;

import com.bumptech.glide.c;
import com.google.crypto.x509.extension.C1261a;

import bytes.CastHelper;

import keyparams.SphincsPublicParams;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

import pqc.PqcIdentifiers;
import pqc.SphincsKeyParams;

import x509.AlgorithmId;

public final class SphincsPublicKey implements PublicKey, Key {
    public transient ObjectIdentifier keyInfo;
    public transient SphincsPublicParams params;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SphincsPublicKey) {
            SphincsPublicKey other = (SphincsPublicKey) obj;
            // Keys match only when keyInfo and the keyData bytes both match, the same fields
            // hashCode uses.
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
            // With a digest present, c.p handles the encoding. Otherwise the X.509 form is built
            // here, with sphincs256 wrapping keyInfo as its parameter.
            if (params.getDigest() != null) {
                return c.p(params).getEncoded();
            } else {
                AlgorithmId spec = new AlgorithmId(PqcIdentifiers.sphincs256, new SphincsKeyParams(new AlgorithmId(keyInfo)));
                return new C1261a(spec, CastHelper.copyOf(params.keyData)).getEncoded();
            }
        } catch (IOException e) {
            // An IOException during encoding is reported as a null return, not thrown.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        int hash = keyInfo.id.hashCode();
        // For example, a keyData hash of 3 and an id hash of 1 give 3 * 37 + 1 = 112.
        return CastHelper.hashOf(CastHelper.copyOf(params.keyData)) * 37 + hash;
    }
}
