package net.melroro;

/**
 * A TLS protocol version, known by its Java name.
 */
public enum TlsVersion {
    TLS_1_3("TLSv1.3"),
    TLS_1_2("TLSv1.2");

    public final String javaName;

    TlsVersion(String javaName) {
        this.javaName = javaName;
    }
}
