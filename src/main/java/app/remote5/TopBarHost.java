/*
 * Marker interface with no members; TopBarController casts each host it holds to TouchPadFragment.
 */
package app.remote5;

public interface TopBarHost {
}
