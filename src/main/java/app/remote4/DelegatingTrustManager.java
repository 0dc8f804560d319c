/*
 * X509 trust manager that forwards client and server certificate checks to the first
 * X509TrustManager made by the platform's default TrustManagerFactory for a given KeyStore.
 * initFromKeyStore must succeed before any check; until then delegate is null and a check throws
 * NullPointerException. A rejected chain surfaces as an unchecked IllegalArgumentException.
 */
package app.remote4;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class DelegatingTrustManager implements X509TrustManager {

    public X509TrustManager delegate;

    public final void initFromKeyStore(final KeyStore keyStore) {
        try {
            // With JSSE, a null keyStore makes the factory use the system default trust store.
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            final TrustManager[] trustManagers = factory.getTrustManagers();
            // The first X509TrustManager found wins; any after it are never looked at.
            for (int i = 0; i < trustManagers.length; i++) {
                TrustManager manager = trustManagers[i];
                if (manager instanceof X509TrustManager ) {
                    this.delegate = (X509TrustManager) manager;
                    return;
                }
            }
            // Not caught by the catch below, so a factory with no X509 manager makes this method
            // throw.
            throw new IllegalStateException("No trust manager found");
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
        }
    }

    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        try {
            this.delegate.checkClientTrusted(chain, authType);
        } catch (final CertificateException exception) {
            exception.printStackTrace();
            // The overriding method declares no checked exception, so the CertificateException is
            // wrapped, keeping its message and cause.
            throw new IllegalArgumentException(exception.getMessage(), exception);
        }
    }

    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        try {
            this.delegate.checkServerTrusted(chain, authType);
        } catch (final CertificateException exception) {
            exception.printStackTrace();
            throw new IllegalArgumentException(exception.getMessage(), exception);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array whatever the delegate holds.
        return new X509Certificate[0];
    }
}
