package app.codec;

/**
 * A report part that carries an identifier; IdentifierEncoder writes it.
 */
public abstract class Identifiable {
}
