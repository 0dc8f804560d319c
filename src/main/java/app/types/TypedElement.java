package app.types;

/** A type argument in TypeOperations with its type; the type is null for a star projection. */
public interface TypedElement extends typemodel.TypedElement {
    ResolvedType getType();
}
