/*
 * Single shared instance of an SSDP failure signal that carries no message.
 */
package app.lambdas;

public final class InvalidResponseException extends SsdpException {
    public static final InvalidResponseException INSTANCE = new InvalidResponseException();
}
