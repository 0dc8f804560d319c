/*
 * Abstract ConnectionState subtype that adds no fields or methods of its own.
 */
package app.callbacks;

public abstract class AbstractState extends ConnectionState {
}
