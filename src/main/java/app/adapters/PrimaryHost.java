/*
 * Supplies the Context that PrimaryAdapter needs for icons; a null Context skips loading.
 */
package app.adapters;

import android.content.Context;

public interface PrimaryHost {

    Context getContext();
}
