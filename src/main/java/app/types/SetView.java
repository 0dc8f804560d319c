/*
 * Narrows MutableSetView with no added members; getCapturedConstructor returns it, and five
 * TypeOperations queries accept it.
 */
package app.types;

public interface SetView extends MutableSetView {
}
