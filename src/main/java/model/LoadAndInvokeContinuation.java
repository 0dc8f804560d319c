package model;

/**
 * The source part of an app.payload payload: the value it holds. A payload keeps its own copy,
 * made with the copy constructor.
 */
public final class LoadAndInvokeContinuation {
    public final Object value;

    public LoadAndInvokeContinuation(Object value) {
        this.value = value;
    }

    public LoadAndInvokeContinuation(LoadAndInvokeContinuation source) {
        this.value = source.value;
    }
}
