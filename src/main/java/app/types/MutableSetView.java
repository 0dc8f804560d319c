/*
 * Adds no members to TypeMarker; many TypeOperations queries take it as their receiver.
 */
package app.types;

public interface MutableSetView extends TypeMarker {
}
