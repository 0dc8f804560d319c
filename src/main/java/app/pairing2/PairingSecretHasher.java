/*
 * Computes a SHA-256 digest that ties both parties' RSA public keys to a given byte array.
 * computeHash feeds the digest the local certificate's modulus and exponent, then the remote
 * certificate's modulus and exponent, each with leading zero bytes stripped, and then the input
 * array. computeDigestPrefixed builds a buffer holding the first input-length bytes of that hash
 * followed by the input itself. Both certificate fields must be set before either method is
 * called.
 */
package app.pairing2;

import com.google.p001c.polo.exception.PoloException;

import app.codec.Base64Codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;

public final class PairingSecretHasher
{
    public Certificate localCertificate;
    public Certificate remoteCertificate;
    
    /**
     * Counts the leading zero bytes and copies the rest into a new array, so {0x00, 0x8F, 0x01}
     * becomes {0x8F, 0x01}. An empty or all-zero array gives an empty array.
     * BigInteger.toByteArray prepends a zero sign byte when the top bit is set, and this removes
     * it so only the magnitude is hashed.
     */
    public static byte[] stripLeadingZeros(final byte[] array) {
        int n;
        for (n = 0; n < array.length && array[n] == 0; ++n) {}
        final byte[] array2 = new byte[array.length - n];
        for (int i = n; i < array.length; ++i) {
            array2[i - n] = array[i];
        }
        return array2;
    }
    
    public final byte[] computeHash(final byte[] array) throws PoloException {
        final PublicKey publicKey = this.localCertificate.getPublicKey();
        final PublicKey publicKey2 = this.remoteCertificate.getPublicKey();
        Base64Codec.validate(array);
        // If either key is not RSA, the code skips this block and throws below.
        if (publicKey instanceof RSAPublicKey && publicKey2 instanceof RSAPublicKey) {
            final RSAPublicKey rsaPublicKey = (RSAPublicKey)publicKey;
            final RSAPublicKey rsaPublicKey2 = (RSAPublicKey)publicKey2;
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance("SHA-256");
            }
            catch (final NoSuchAlgorithmException ex) {
                throw new PoloException("Could not get digest algorithm", ex);
            }
            // Changing the order of these values, or swapping local and remote, changes the
            // resulting digest.
            final byte[] byteArray = rsaPublicKey.getModulus().abs().toByteArray();
            final byte[] byteArray2 = rsaPublicKey.getPublicExponent().abs().toByteArray();
            final byte[] byteArray3 = rsaPublicKey2.getModulus().abs().toByteArray();
            final byte[] byteArray4 = rsaPublicKey2.getPublicExponent().abs().toByteArray();
            final byte[] stripLeadingZeros = stripLeadingZeros(byteArray);
            final byte[] stripLeadingZeros2 = stripLeadingZeros(byteArray2);
            final byte[] stripLeadingZeros3 = stripLeadingZeros(byteArray3);
            final byte[] stripLeadingZeros4 = stripLeadingZeros(byteArray4);
            Base64Codec.validate(stripLeadingZeros);
            Base64Codec.validate(stripLeadingZeros2);
            Base64Codec.validate(stripLeadingZeros3);
            Base64Codec.validate(stripLeadingZeros4);
            Base64Codec.validate(array);
            instance.update(stripLeadingZeros);
            instance.update(stripLeadingZeros2);
            instance.update(stripLeadingZeros3);
            instance.update(stripLeadingZeros4);
            instance.update(array);
            final byte[] digest = instance.digest();
            Base64Codec.validate(digest);
            return digest;
        }
        throw new PoloException("Polo only supports RSA public keys");
    }
    
    /**
     * For an n-byte input the result is 2n bytes: the first n bytes of the 32-byte hash, then the
     * input. For example, a 4-byte input gives 8 bytes. An input longer than 32 bytes makes the
     * first arraycopy throw.
     */
    public final byte[] computeDigestPrefixed(final byte[] array) throws PoloException {
        final byte[] hash = this.computeHash(array);
        final byte[] array2 = new byte[array.length * 2];
        System.arraycopy(hash, 0, array2, 0, array.length);
        System.arraycopy(array, 0, array2, array.length, array.length);
        return array2;
    }
}
