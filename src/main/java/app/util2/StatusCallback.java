/*
 * Declares no members of its own and only extends com.google.android.gms.common.api.q_2.
 */
package app.util2;

public interface StatusCallback extends com.google.android.gms.common.api.q_2 {
}
