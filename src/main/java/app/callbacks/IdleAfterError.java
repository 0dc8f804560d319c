/*
 * Stateless ViewState shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class IdleAfterError extends ViewState {

	public static final IdleAfterError INSTANCE = new IdleAfterError();

}
