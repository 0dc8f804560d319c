package app.callbacks;

public abstract class ViewState {
}
