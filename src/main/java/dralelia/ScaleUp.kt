package dralelia

import android.view.View
import app.util.AppHelper

/** Brings a view that scaleDown shrank back to its full size. */
fun AppHelper.Companion.scaleUp(view: View) = AppHelper.resetScale(view)
