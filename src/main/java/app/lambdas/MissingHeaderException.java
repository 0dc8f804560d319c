/*
 * Shared instance thrown when a response has no blank line ending its headers.
 */
package app.lambdas;

public final class MissingHeaderException extends SsdpException {
    public static final MissingHeaderException INSTANCE = new MissingHeaderException();
}
