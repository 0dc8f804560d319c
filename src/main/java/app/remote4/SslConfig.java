package app.remote4;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The client's own TLS identity and the TVs it has paired with, kept in one key store in the app's
 * files. The identity is an RSA key with a self-signed certificate made on first use; a TV's
 * certificate is trusted once pairing with it has succeeded.
 */
public final class SslConfig {

    private static final String FILE_NAME = "atvremote_client.p12";
    private static final String KEY_ALIAS = "atvremote";
    private static final char[] PASSWORD = "atvremote".toCharArray();

    private final File file;
    private final KeyStore keyStore;

    private SslConfig(File file, KeyStore keyStore) {
        this.file = file;
        this.keyStore = keyStore;
    }

    public static synchronized SslConfig load(Context context) throws GeneralSecurityException, IOException {
        File file = new File(context.getFilesDir(), FILE_NAME);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        if (file.exists()) {
            try (InputStream input = new FileInputStream(file)) {
                keyStore.load(input, PASSWORD);
            }
            return new SslConfig(file, keyStore);
        }
        keyStore.load(null, null);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, new SecureRandom());
        KeyPair keyPair = generator.generateKeyPair();
        X509Certificate certificate = selfSigned(keyPair, "CN=atvremote/" + android.os.Build.MODEL);
        keyStore.setKeyEntry(KEY_ALIAS, keyPair.getPrivate(), PASSWORD, new Certificate[]{certificate});
        SslConfig config = new SslConfig(file, keyStore);
        config.save();
        return config;
    }

    public final KeyManager[] keyManagers() throws GeneralSecurityException {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        synchronized (this) {
            factory.init(this.keyStore, PASSWORD);
        }
        return factory.getKeyManagers();
    }

    /**
     * Trusts only the TVs paired before; any other TV fails the handshake, which starts pairing.
     */
    public final TrustManager[] trustManagers() throws GeneralSecurityException {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try {
            trusted.load(null, null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        synchronized (this) {
            // The client's own certificate keeps the store from being empty.
            trusted.setCertificateEntry(KEY_ALIAS, certificate());
            for (String alias : java.util.Collections.list(this.keyStore.aliases())) {
                if (this.keyStore.isCertificateEntry(alias)) {
                    trusted.setCertificateEntry(alias, this.keyStore.getCertificate(alias));
                }
            }
        }
        DelegatingTrustManager manager = new DelegatingTrustManager();
        manager.initFromKeyStore(trusted);
        return new TrustManager[]{manager};
    }

    public final synchronized X509Certificate certificate() throws GeneralSecurityException {
        return (X509Certificate) this.keyStore.getCertificate(KEY_ALIAS);
    }

    /**
     * A TLS connection to the pairing port. The TV's certificate is not known yet: the pairing
     * secret, whose hash covers both certificates' keys, is what proves it.
     */
    public final SSLSocket pairingSocket(InetAddress address, int port) throws GeneralSecurityException, IOException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                if (chain == null || chain.length == 0) {
                    throw new java.security.cert.CertificateException("No server certificate");
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(address, port);
        try {
            socket.setUseClientMode(true);
            socket.startHandshake();
        } catch (IOException | RuntimeException e) {
            try {
                socket.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        return socket;
    }

    /**
     * Remembers a TV whose pairing succeeded.
     */
    public final synchronized void trust(X509Certificate certificate) throws GeneralSecurityException, IOException {
        String alias = "tv-" + certificate.getSerialNumber().toString(16) + "-"
                + Integer.toHexString(certificate.getSubjectX500Principal().hashCode());
        this.keyStore.setCertificateEntry(alias, certificate);
        save();
    }

    private void save() throws GeneralSecurityException, IOException {
        try (OutputStream output = new FileOutputStream(this.file)) {
            this.keyStore.store(output, PASSWORD);
        }
    }

    /**
     * A version 1 X.509 certificate for the key pair, signed with its own key, valid for 20 years.
     */
    public static X509Certificate selfSigned(KeyPair keyPair, String commonNameDn) throws GeneralSecurityException {
        String commonName = commonNameDn.startsWith("CN=") ? commonNameDn.substring(3) : commonNameDn;
        byte[] algorithm = der(0x30, concat(
                der(0x06, new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x0B}),
                new byte[]{0x05, 0x00}));
        byte[] name = der(0x30, der(0x31, der(0x30, concat(
                der(0x06, new byte[]{0x55, 0x04, 0x03}),
                der(0x0C, commonName.getBytes(java.nio.charset.StandardCharsets.UTF_8))))));
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, concat(
                der(0x17, format.format(new Date(now - 86400000L)).getBytes(java.nio.charset.StandardCharsets.US_ASCII)),
                der(0x17, format.format(new Date(now + 20L * 365 * 86400000L)).getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
        byte[] serial = der(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray());
        byte[] tbs = der(0x30, concat(serial, algorithm, name, validity, name, keyPair.getPublic().getEncoded()));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        byte[] encoded = der(0x30, concat(tbs, algorithm, der(0x03, bits)));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    private static byte[] der(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >> (8 * i));
            }
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
