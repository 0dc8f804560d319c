package app.types;

/** The upper bounds of a type parameter in TypeOperations. */
public interface TypeParameterBounds {
}
