package app.callbacks;

public abstract class ViewEvent {
}
