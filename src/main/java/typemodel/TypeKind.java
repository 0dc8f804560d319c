package typemodel;

/** The kind of a type in app.types.TypeOperations. */
public interface TypeKind {
}
