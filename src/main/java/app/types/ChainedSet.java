/*
 * Adds no members to TypeMarker; only makeProjection and makeSimpleType in TypeOperations accept
 * it.
 */
package app.types;

public interface ChainedSet extends TypeMarker {
}
