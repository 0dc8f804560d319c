package net.melroro;

/**
 * A TLS cipher suite, known by its Java name (e.g. TLS_AES_128_GCM_SHA256).
 */
public final class LoadAndInvokeContinuation {
    public final String javaName;

    public LoadAndInvokeContinuation(String javaName) {
        this.javaName = javaName;
    }
}
