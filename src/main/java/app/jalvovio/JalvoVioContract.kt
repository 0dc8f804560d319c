package app.jalvovio

import android.content.Context
import app.keys.CommandHost
import s7.AdsHelper

/**
 * What the smart container screen offers its view model, ads and keyboard dialog.
 */
interface JalvoVioContract : ContainerCallback {

    fun getAdCallback(): CommandHost

    fun provideAdsHelper(): AdsHelper?

    fun getContext(): Context

    /** True while the adapter last reported a connection. */
    fun isConnected(): Boolean

    fun dismissDialog()

    /** Keeps the keyboard dialog's text and closes it. */
    fun submitText()

    fun showDialogWithText(text: String?)
}
