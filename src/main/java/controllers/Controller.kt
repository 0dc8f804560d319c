package controllers

import android.view.View

/**
 * Prepared, then scheduled on its target view (ClosureFunction case 4).
 */
interface Controller {
    fun prepare()
    fun getTarget(): View?
}
