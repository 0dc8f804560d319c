package app.callbacks;

public final class ConnectionIdle extends ViewEvent {

	/**
	 * The connection screen's state before any connection attempt; reuse INSTANCE.
	 */
	public static final ConnectionIdle INSTANCE = new ConnectionIdle();

}
