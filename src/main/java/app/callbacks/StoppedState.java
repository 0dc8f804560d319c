/*
 * Stateless ConnectionState shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class StoppedState extends ConnectionState {

	public static final StoppedState INSTANCE = new StoppedState();

}
