package com.bravovik.remotefortoshiba.connect

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.callbacks.BaseViewModel
import app.callbacks.Connected
import app.documents.BackPressCallback
import app.remote.observers.StatusObserver
import app.ui.binding.ConnectionActivityBinding
import base.BaseActivity
import cast.CastHelper
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.google.firebase.crashlytics.FirebaseCrashlytics
import connect.ActivityCreationExtrasProvider
import connect.ActivityViewModelStoreProvider
import connect.ConnectedState
import connect.ConnectionClickHandler
import connect.ConnectionErrorContinuation
import connect.ConnectionReferer
import connect.ConnectionViewModel
import connect.ConnectionViewModelInitializer
import connect.Idle
import connect.PrepareToConnect
import connect.ProtocolHolder
import connect.StopConnectionState
import app.callbacks.StopReason
import app.device.connect.AppDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.device.connect.ConnectionViewModel as SmartConnection

/**
 * The connection screen: shows the device being connected, the progress of
 * ConnectionViewModel's state machine (wake-up, connect, pairing code, retries, address change)
 * and its failure with a retry; on success it opens the smart remote.
 * The device comes in CastHelper.selectedDevice; the extras are "connection_referer" and
 * "is_device_discovered".
 */
class ConnectionActivity : BaseActivity(), ProtocolHolder {

    lateinit var binding: ConnectionActivityBinding

    val viewModel: ConnectionViewModel by ViewModelLazy(
        ConnectionViewModel::class,
        ActivityViewModelStoreProvider(this),
        { ConnectionViewModelInitializer(this).invoke() as ViewModelProvider.Factory },
        ActivityCreationExtrasProvider(this)
    )

    @JvmField
    val observer = StatusObserver(this, 2)

    /**
     * The dialog shown over the screen (the pairing-code dialog), if any.
     */
    val currentDialog: AppDialog?
        get() {
            val root = binding.root
            for (i in root.childCount - 1 downTo 0) {
                val child = root.getChildAt(i)
                if (child is AppDialog) return child
            }
            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConnectionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val device = CastHelper.selectedDevice
        if (device == null) {
            finish()
            return
        }
        val referer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("connection_referer", ConnectionReferer::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("connection_referer") as? ConnectionReferer
        }
        FirebaseCrashlytics.getInstance().log("CA: connecting from $referer")

        binding.deviceName.text = device.name
        binding.ipText.text = device.ip
        binding.cancelButton.setOnClickListener(ConnectionClickHandler(1, this))
        binding.closeButton.setOnClickListener(ConnectionClickHandler(0, this))
        binding.retryButton.setOnClickListener(ConnectionClickHandler(2, this))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))

        viewModel.stateLiveData.observe(this, observer)
        if (viewModel.state == Idle) {
            // The smart adapter is the app's current connection; an IR session is replaced.
            val connection = App.appConfig as? SmartConnection ?: SmartConnection().also { App.appConfig = it }
            viewModel.connection = connection as BaseViewModel
            viewModel.device = device
            viewModel.deviceDiscovered = intent.getBooleanExtra("is_device_discovered", false)
            viewModel.transitionTo(PrepareToConnect)
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen while connecting stops the attempt and shows why.
        val state = viewModel.state
        if (!isFinishing && state != Idle && state !is ConnectedState && state !is StopConnectionState &&
            viewModel.stateLiveData.value !is Connected
        ) {
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = ConnectionErrorContinuation(viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * The device the state machine is about to contact.
     */
    fun connectToDevice(device: ContactableDevice) {
        binding.deviceName.text = device.name
        binding.ipText.text = device.ip
        binding.switcher.displayedChild = 0
        showIcon()
    }

    fun setStatusText(text: String, percents: Float?) {
        binding.status.visibility = View.VISIBLE
        binding.status.text = text
        if (percents != null) binding.progressRing.setProgressWithAnimation(percents, 300L)
        showIcon()
    }

    fun showMessage(message: String, then: Runnable?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        then?.run()
    }

    fun handleBack() {
        dismissConnection()
    }

    /**
     * The user gave up: the attempt is stopped and the screen closes.
     */
    fun dismissConnection() {
        viewModel.transitionTo(StopConnectionState(StopReason.USER_INITIATED))
        finish()
    }

    private fun showIcon() {
        val icon = binding.iconView
        if (icon.visibility != View.VISIBLE || icon.scaleX == 0f) {
            icon.animate().cancel()
            icon.scaleX = 1f
            icon.scaleY = 1f
            icon.visibility = View.VISIBLE
        }
    }
}
