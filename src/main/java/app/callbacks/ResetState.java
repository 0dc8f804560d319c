/*
 * Stateless ConnectionState shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class ResetState extends ConnectionState {

	public static final ResetState INSTANCE = new ResetState();

}
