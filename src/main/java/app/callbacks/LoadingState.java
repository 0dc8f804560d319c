/*
 * Stateless ViewEvent shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class LoadingState extends ViewEvent {

	public static final LoadingState INSTANCE = new LoadingState();

}
