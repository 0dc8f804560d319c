package presenter

import android.content.Context

/**
 * The cast media preview as its presenters and its adapter see it.
 */
interface CastMediaHost {
    fun getContext(): Context?
}
