package com.google.p001c.polo.exception;

public class PoloBadSecretException extends PoloException {

    public PoloBadSecretException() {
        super("The secret does not match");
    }
}
