package com.google.p001c.polo.exception;

public class PoloUserCancelledException extends PoloException {

    public PoloUserCancelledException() {
        super("Pairing cancelled by the user");
    }
}
