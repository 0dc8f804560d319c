package nodes;

/** A constant expression whose type app.types.TypeOperations gives. */
public interface ConnectedNode {
}
