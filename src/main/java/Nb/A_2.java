package Nb;

import org.jose4j.lang.ExceptionHelp;

/**
 * Exception text helpers.
 */
public final class A_2 {

    /** The error with all its causes, as one line. */
    public static String p(Throwable error) {
        return ExceptionHelp.toStringWithCauses(error);
    }
}
