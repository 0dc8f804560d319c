/*
 * Stateless ViewEvent shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class PausedState extends ViewEvent {

	public static final PausedState INSTANCE = new PausedState();

}
