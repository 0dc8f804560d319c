package com.google.p001c.polo.exception;

/**
 * The peer sent a message that the exchange does not allow at this point.
 */
public class ProtocolErrorException extends PoloException {

    public ProtocolErrorException(String message) {
        super(message);
    }
}
