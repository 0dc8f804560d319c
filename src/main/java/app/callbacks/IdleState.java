/*
 * Stateless ViewState shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class IdleState extends ViewState {

	public static final IdleState INSTANCE = new IdleState();

}
