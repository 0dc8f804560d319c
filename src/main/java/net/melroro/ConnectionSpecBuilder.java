/*
 * Mutable builder holding a cleartext flag, cipher suite names, TLS version names and a
 * TLS-required flag, either copied from an existing ConnectionSpec or started from the flag alone;
 * setters convert enum-like values to their javaName strings.
 */
package net.melroro;

public final class ConnectionSpecBuilder {
    public final boolean cleartextPermitted;
    public String[] cipherSuites;
    public String[] tlsVersions;
    public boolean tlsRequired;

    /**
     * Array fields take the source spec's references, so the builder and the spec share the same
     * arrays.
     */
    public ConnectionSpecBuilder(ConnectionSpec tlsConfiguration) {
        this.cleartextPermitted = tlsConfiguration.cleartextPermitted;
        this.cipherSuites = tlsConfiguration.cipherSuites;
        this.tlsVersions = tlsConfiguration.tlsVersions;
        this.tlsRequired = tlsConfiguration.tlsRequired;
    }

    /**
     * Cipher suites and TLS versions stay null and tlsRequired stays false until set.
     */
    public ConnectionSpecBuilder(boolean cleartextPermitted) {
        this.cleartextPermitted = cleartextPermitted;
    }

    /**
     * Each value's javaName is copied in argument order; unlike setTlsVersions, an empty argument
     * list is accepted and yields an empty array.
     */
    public final void setCipherSuites(LoadAndInvokeContinuation... connectionSpecs) {
        if (!this.cleartextPermitted) {
            throw new IllegalStateException("no cipher suites for cleartext connections");
        }
        String[] strArr = new String[connectionSpecs.length];
        for (int i = 0; i < connectionSpecs.length; i++) {
            strArr[i] = connectionSpecs[i].javaName;
        }
        this.cipherSuites = strArr;
    }

    public final void setTlsVersions(TlsVersion... tlsVersions) {
        if (!this.cleartextPermitted) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        }
        if (tlsVersions.length == 0) {
            throw new IllegalArgumentException("At least one TlsVersion is required");
        }
        String[] strArr = new String[tlsVersions.length];
        for (int i = 0; i < tlsVersions.length; i++) {
            strArr[i] = tlsVersions[i].javaName;
        }
        this.tlsVersions = strArr;
    }
}
