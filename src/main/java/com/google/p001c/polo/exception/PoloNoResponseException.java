package com.google.p001c.polo.exception;

public class PoloNoResponseException extends PoloException {

    public PoloNoResponseException() {
        super("No response from the peer");
    }
}
