package com.google.p001c.polo.exception;

public class PoloNoConfigurationException extends PoloException {

    public PoloNoConfigurationException(String message) {
        super(message);
    }
}
