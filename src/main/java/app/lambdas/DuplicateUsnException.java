/*
 * Shared single instance thrown when a response repeats an already-seen USN.
 */
package app.lambdas;

public final class DuplicateUsnException extends SsdpException {
    public static final DuplicateUsnException INSTANCE = new DuplicateUsnException();
}
