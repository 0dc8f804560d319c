package net.melroro;

/**
 * What a TLS or cleartext connection may use: the cipher suites and TLS versions by their Java
 * names, null meaning the platform's defaults.
 */
public final class ConnectionSpec {
    public final boolean cleartextPermitted;
    public final String[] cipherSuites;
    public final String[] tlsVersions;
    public final boolean tlsRequired;

    public ConnectionSpec(boolean cleartextPermitted, String[] cipherSuites, String[] tlsVersions, boolean tlsRequired) {
        this.cleartextPermitted = cleartextPermitted;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
        this.tlsRequired = tlsRequired;
    }
}
