package app.callbacks;

public abstract class ConnectionState {
}
