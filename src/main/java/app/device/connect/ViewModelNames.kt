package app.device.connect

import androidx.appcompat.widget.AppCompatEditText
import app.callbacks.Failed
import app.adapter.AdapterHolder
import app.cast.AndroidTvRemoteDevice
import app.ui.binding.DialogBinding
import remote.RemoteSourceImpl
import remoteconfig.ConnectionPresenter

// The names ConnectionViewModel gives members of other classes.

/** The address field of the connection dialog. */
val DialogBinding.input: AppCompatEditText get() = inputET

/** The error a failed connection reports. */
var Failed.error: Exception?
    get() = exception
    set(value) {
        exception = value
    }

/** The presenter that runs an Android TV connection. */
internal var AndroidTvRemoteDevice.host: ConnectionPresenter
    get() = session
    set(value) {
        session = value
    }

/** The view model whose connection a remote source uses. */
var RemoteSourceImpl.viewModel: AdapterHolder?
    get() = adapterHolder
    set(value) {
        adapterHolder = value
    }
