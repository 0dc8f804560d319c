/*
 * Narrows MutableSetView without adding members; flexibleTypeOf is the only TypeOperations method
 * taking it.
 */
package app.types;

public interface ReadOnlySet extends MutableSetView {
}
