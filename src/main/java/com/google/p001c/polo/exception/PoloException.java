package com.google.p001c.polo.exception;

/**
 * Failure of the pairing exchange.
 */
public class PoloException extends Exception {

    public PoloException() {
        super();
    }

    public PoloException(String message) {
        super(message);
    }

    public PoloException(Throwable cause) {
        super(cause);
    }

    public PoloException(String message, Throwable cause) {
        super(message, cause);
    }
}
