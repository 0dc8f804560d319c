package app.codec;

/**
 * The identifier a report part carries.
 */
public final class Identifier extends Identifiable {
    public final String value;

    public Identifier(String value) {
        this.value = value;
    }
}
