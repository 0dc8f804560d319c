/*
 * Stateless ViewState shared through INSTANCE; equals is identity-based.
 */
package app.callbacks;

public final class InitializingState extends ViewState {

    public static final InitializingState INSTANCE = new InitializingState();

}
