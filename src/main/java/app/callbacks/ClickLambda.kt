/*
 * Routes callbacks from views, dialogs, view models and tasks to one of many behaviours chosen by
 * caseId, each acting on the object held in this_. Every call enters through invoke, which
 * forwards to m_onResult, m_onEvent, m_onCancel or m_onClick depending on the id and casts the
 * argument to what that handler expects. Each handler switches on caseId again and casts this_ to
 * the type that branch needs, so an id paired with the wrong target or argument type throws
 * ClassCastException. Ids not listed in invoke fall through to m_onClick, whose own else branch
 * treats this_ as a SettingsController.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import app.ui.tasks.DispatchRunnable as ActivityLambda
import app.base.RemoteBaseActivity
import bindings.MediaDialogBinding
import app.ui.binding.OptionDialogBinding
import commands.CommandArgs as ButtonType
import cast.video.CastVideoController
import categories.CategoryType
import app.remote6.FeatureFlags
import com.bumptech.glide.Glide
import com.bumptech.glide.f_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew
import com.bravovik.remotefortoshiba.manualconnection.ManualConnectionActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity
import com.bravovik.remotefortoshiba.settings.SettingsActivity
import commands.KeyCommand
import app.device.connect.ConnectionViewModel
import connection.ReconnectTask
import controls.DialogDismissAction
import app.device.connect.AppDialog
import dismissals.ScreenDismissAction
import app.remote.observers.BaseFragment
import keys.KeysFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import instructions.InstructionsMode as LearnMoreState
import listeners.FailureListenerAdapter
import manual.ManualConnectTask
import app.dispatch3.MediaFragment
import ui.player.MediaProgressView
import models.ConnectionState
import models.MediaOption
import music.MusicResultCallback
import app.dialog.option.OptionDialog
import platform.Platform
import app.util.AppHelper
import app.ui.progressdialog.CentralProgressDialogView
import app.ui.progressdialog.TitledDialog
import prompts.ManualDialog
import telsalia.TelsaLiaView
import app.remote.RemoteFragment
import remotes.RemoteCategory
import remotes.RemoteDevice
import results.PendingResultHolder
import app.ui2.BaseScreen
import app.remote2.RemoteSelectView
import session.RemoteSession
import settingsparts.SettingsController
import settingsparts.SettingsDisconnectTask
import app.ui.list.ChoiceListSheetView
import app.ui.list.ListBottomSheet
import app.ui.list.BottomChoiceListView as MusicListSheet
import controls.ControlsView as SlideshowController
import slideshowdata.SuccessListenerAdapter
import smart.SmartStatusCallback
import intro.IntroFragment as SmartModeFragment
import app.view.ConnectionStatusView
import app.codec.MapFactory
import update.UpdateViewModel.UpdateState as UpdateStatus
import update.UpdateViewModel
import util.StateUtils
import wrappers.FunctionWrapperLambda

/**
 * Shared one-argument callback; [caseId] selects which behaviour runs against [this_].
 */
class ClickLambda(val this_: Any, val caseId: Int) : (Any?) -> Unit {

    /**
     * Handles the ids that reach it through invoke's else branch and expects a View; several
     * branches read data from the clicked view's tag.
     */
    fun m_onClick(v: View) {
        when (caseId) {
            4 -> {
                val statusView = this_ as ConnectionStatusView
                // Branches on the status ordinal: 0 only prints, 1 reconnects to the previous
                // platform and 2 disconnects the current device, both through the activity of the
                // SmartStatusCallback; a null callback makes 1 and 2 do nothing.
                when (ConnectionStatusView.currStatusOf(statusView).ordinal) {
                    0 -> println("Doing nothing...")
                    1 -> {
                        val callback = statusView.callback
                        if (callback != null) {
                            val activity = (callback as SmartStatusCallback).activity
                            activity.sessionController.connectToPreviousPlatform(activity, true)
                        }
                    }
                    2 -> {
                        val callback = statusView.callback
                        if (callback != null) {
                            (callback as SmartStatusCallback).activity.disconnectCurrentDevice()
                        }
                    }
                }
            }
            5 -> (this_ as ChoiceListSheetView).dismiss(true)
            6 -> (this_ as ListBottomSheet).dismiss(true)
            7 -> {
                val inputView = this_ as TelsaLiaView
                // The done callback runs before close, so it still sees the view open; cases 9 and
                // 10 do the reverse and close first.
                inputView.userOnDoneClick?.invoke(inputView)
                inputView.close()
            }
            8 -> {
                val dialog = this_ as ManualDialog
                dialog.dismiss()
                dialog.callback
            }
            9 -> {
                val dialog = this_ as CentralProgressDialogView
                dialog.close()
                dialog.userOnCancelBtnClick?.invoke(dialog)
            }
            10 -> {
                val dialog = this_ as OptionDialog
                dialog.close()
                dialog.userOnBtnClick?.invoke(dialog)
            }
            15 -> {
                // A tag that is not an Int skips the whole branch, as does a code that
                // AppHelper.fromCode does not map.
                val code = v.tag as? Int
                if (code != null) {
                    val action = AppHelper.fromCode(code)
                    if (action != null) {
                        // Ordinal 1 starts playback and the list scroller, ordinal 2 stops both;
                        // any other ordinal is ignored.
                        when (action.ordinal) {
                            1 -> {
                                val callback = (this_ as MediaProgressView).callback
                                if (callback != null) {
                                    val controller = callback as SlideshowController
                                    controller.startPlayback()
                                    controller.progressView?.refresh()
                                    val recyclerView = (controller.dialog?.binding as MediaDialogBinding?)?.recyclerView
                                    if (recyclerView != null) {
                                        controller.slideshow.scroller.start(recyclerView)
                                    }
                                }
                            }
                            2 -> {
                                val callback = (this_ as MediaProgressView).callback
                                if (callback != null) {
                                    val controller = callback as SlideshowController
                                    controller.isPlaying = false
                                    // A null token clears every pending callback and message on
                                    // this handler, so no queued slideshow step runs after the
                                    // pause.
                                    controller.handler.removeCallbacksAndMessages(null)
                                    controller.mediaPlayer?.pause()
                                    controller.refreshPlayState()
                                    // The scroller is only touched when the controller's dialog
                                    // binding exists and has a recycler view.
                                    val recyclerView = (controller.dialog?.binding as MediaDialogBinding?)?.recyclerView
                                    if (recyclerView != null) {
                                        controller.slideshow.scroller.stop(recyclerView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            18 -> {
                val fragment = this_ as KeysFragment
                // Nothing is sent when this lookup returns null for the fragment.
                val host = com.google.android.recaptcha.internal.a.a(fragment)
                if (host != null) {
                    val text = fragment.binding?.inputText?.text
                    // Keys are only sent while the input field holds text
                    if (text != null && text.isNotEmpty()) {
                        val key = v.tag as? String
                        if (key != null) {
                            // The key string from the tag is sent as a KeyCommand with 0 as its
                            // second argument, as a normal button press.
                            host.sendCommand(KeyCommand(key, 0), ButtonType.NORMAL_BUTTON, null)
                        }
                    }
                }
            }
            19 -> {
                val activity = this_ as FormActivity
                f_2.p(0, 4, 800L, activity.binding.anchor, ActivityLambda(activity, 15))
            }
            20 -> {
                // A fragment no longer attached has a null activity, and then the click is
                // ignored.
                val activity: Activity? = (this_ as SmartModeFragment).activity
                if (activity != null) {
                    FirebaseCrashlytics.getInstance().log("lmsfn: Changed state to SMART")
                    // The SMART state is saved before the new activity starts and this one
                    // finishes, so the next screen can read it from preferences.
                    App.preferences.putString("curr_session_state_name", "SMART")
                    val intent = Intent(activity, RemoteSelectActivity::class.java)
                    intent.flags = 603979776
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
            21 -> {
                val activity = this_ as ManualConnectionActivity
                val input: CharSequence? = (activity.binding.ipET as AppCompatEditText).text
                var address = input.toString()
                // Commas become dots before validation, so an entry such as 192,168,0,5 is checked
                // as 192.168.0.5.
                address = address.replace(",", ".")
                // An address that fails the IP pattern only shows the option dialog on the
                // activity root; no connection is attempted.
                if (!Patterns.IP_ADDRESS.matcher(address).matches()) {
                    val dialog: AppDialog = OptionDialog(activity)
                    (dialog.binding as OptionDialogBinding).titleTV.setText(2131886438)
                    Glide.with(activity).load(2131231402).into((dialog.binding as OptionDialogBinding).optionalIV)
                    dialog.show(activity.binding.root, true)
                } else {
                    // The connect task runs in the activity's lifecycle scope, so it is cancelled
                    // when that lifecycle is destroyed.
                    activity.lifecycleScope.launch(block = ManualConnectTask(address, activity))
                }
            }
            22 -> {
                // The tag must be a String holding an integer; any other tag throws here instead
                // of being skipped.
                val code = (v.tag as String).toInt()
                val fragment = this_ as MediaFragment
                fragment.onOptionSelected(MediaOption.fromCode(code))
            }
            24 -> (this_ as RemoteBaseActivity).onBackPressedDispatcher.onBackPressed()
            25 -> {
                val fragment = this_ as RemoteFragment
                val host = com.google.android.recaptcha.internal.a.a(fragment)
                if (host != null) {
                    // Restore the last used remote from the saved preferences
                    val name = App.preferences.getString("last_used_remote_name", null)
                    // The device stays null unless the name, the category name and a resolvable
                    // category are all present, so lastRemoteName becomes null in any other case.
                    var remoteDevice: RemoteDevice? = null
                    if (name != null) {
                        val categoryName = App.preferences.getString("last_used_remote_category", null)
                        if (categoryName != null) {
                            val category = RemoteCategory.fromName(categoryName)
                            if (category != null) {
                                remoteDevice = RemoteDevice()
                                remoteDevice.name = name
                                remoteDevice.category = category
                            }
                        }
                    }
                    fragment.lastRemoteName = remoteDevice?.name
                    val manualDialog = ManualDialog(v.context)
                    // The fragment is the dialog's callback, and tapping outside dismisses the
                    // dialog.
                    manualDialog.callback = fragment
                    manualDialog.dismissOnTap = true
                    val screen = host as BaseScreen
                    val layout = screen.dialogContainer
                    // When the screen has no dialog container, the dialog is never shown and the
                    // top bar is left unchanged.
                    if (layout != null) {
                        manualDialog.dialogDidDismissed = ScreenDismissAction(2, host, fragment)
                        manualDialog.show(layout)
                        screen.getTopBar()?.setContentsVisible(true, fragment)
                    }
                }
            }
            26 -> {
                val activity = this_ as RemoteSelectActivity
                val remoteList = activity.adapter
                // Settings opens only when the adapter exists and holds at least one item;
                // otherwise the click does nothing.
                if (remoteList != null && remoteList.items.isNotEmpty()) {
                    val intent = Intent(activity, SettingsActivity::class.java)
                    intent.putExtra("sender_tag", 0)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Reached by every id not handled above; this_ must be a SettingsController whose
                // activity is a SettingsActivity.
                val activity: Activity = (this_ as SettingsController).activity as SettingsActivity
                activity.startActivity(Intent(activity, RemoveAdsActivity::class.java))
            }
        }
    }

    /**
     * The dialog argument is not read; the id alone picks the action, and invoke sends ids 11, 23,
     * 27 and 28 here.
     */
    fun m_onEvent(dialog: TitledDialog) {
        when (caseId) {
            11 -> (this_ as BaseScreen).openCategory(CategoryType.MEDIA)
            23 -> {
                val activity: Activity = this_ as OnlineContainerIRInputActivity
                val intent = Intent(activity, LearnMoreActivityNew::class.java)
                intent.putExtra("first_state", LearnMoreState.INPUT)
                activity.startActivity(intent)
            }
            27 -> (this_ as RemoteSelectView).retry()
            else -> {
                // The disconnect runs only when the current connection is a BaseViewModel;
                // otherwise the event is ignored.
                val holder = App.appConfig as? BaseViewModel
                if (holder != null) {
                    val activity = this_ as SettingsActivity
                    activity.lifecycleScope.launch(Dispatchers.IO, block = SettingsDisconnectTask(holder, activity))
                }
            }
        }
    }

    /**
     * Reached for ids 12 and 13; the dialog argument is not read.
     */
    fun m_onCancel(dialog: CentralProgressDialogView) {
        when (caseId) {
            12 -> (this_ as CastVideoController).stopCast(true)
            else -> {
                // Id 13 lands here: the fragment is cleaned up first, then its back stack entry is
                // popped if it is still attached to an activity.
                val fragment = this_ as BaseFragment
                fragment.cleanUp()
                val activity = fragment.activity
                if (activity != null) {
                    activity.supportFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Reached for ids 3 and 17 with a possibly null string result.
     */
    fun m_onResult(value: String?) {
        when (caseId) {
            3 -> {
                val session = this_ as RemoteSession
                // A null value marks the pairing as failed; any non-null value is taken as the
                // session key.
                if (value == null) {
                    session.state.postValue(ConnectionState.FAILED)
                } else {
                    // The key is stored before PAIRED is posted, so observers that react to PAIRED
                    // can already read it.
                    MapFactory.sessionKey = value
                    session.state.postValue(ConnectionState.PAIRED)
                }
            }
            else -> {
                // The holder's callback is one-shot: it is cleared after its first non-null
                // result, and null results leave it waiting.
                if (value != null) {
                    val holder = this_ as PendingResultHolder
                    holder.callback?.invoke(value)
                    holder.callback = null
                }
            }
        }
    }

    /**
     * Entry point for every case; ids that need a typed argument are forwarded to the matching
     * handler, and all ids not listed go to m_onClick as a View.
     */
    override fun invoke(param: Any?) {
        when (caseId) {
            0 -> {
                // Used by ConnectSuspendLambda, which passes a failure Result when there is no
                // connector; a success value must be a Platform or the cast throws.
                val result = param as Result<*>
                val holder = this_ as BaseViewModel
                val error = result.exceptionOrNull()
                if (error == null) {
                    StateUtils.setState(holder, ConnectedToPlatform(result.getOrNull() as Platform))
                } else {
                    // The error is wrapped in a new Exception before being stored in the
                    // Disconnected state.
                    StateUtils.setState(holder, Disconnected(Exception(error)))
                }
            }
            1 -> {
                val viewModel = this_ as ConnectionViewModel
                val scope = viewModel.scope
                // Without a scope on the view model, no reconnect is started.
                if (scope != null) {
                    scope.launch(Dispatchers.IO, block = ReconnectTask(viewModel))
                }
            }
            2 -> {
                val holder = (this_ as app.cast.AndroidTvRemoteDevice).props
                if (holder != null) {
                    val error = Exception("Error: App non exists")
                    val scope = holder.scope
                    if (scope != null) {
                        // The disconnect report runs on the main dispatcher with this fixed error,
                        // false and a null last argument.
                        scope.launch(Dispatchers.Main, block = DisconnectReporter(holder, error, false, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
            3 -> m_onResult(param as String?)
            11 -> m_onEvent(param as TitledDialog)
            12 -> m_onCancel(param as CentralProgressDialogView)
            13 -> m_onCancel(param as CentralProgressDialogView)
            14 -> {
                val dialog: AppDialog = param as MusicListSheet
                val controller = this_ as SlideshowController
                // The dismiss action is set before loading starts, so closing the sheet early
                // still runs it.
                dialog.dialogDidDismissed = DialogDismissAction(controller, 4)
                val onMusicLoaded = MusicResultCallback(2, controller, dialog)
                // Lists every track stored under the slideshow music folder
                val task = FirebaseStorage.getInstance().getReference("slideshow/music").listAll()
                // The same MusicResultCallback receives both outcomes, wrapped for success and
                // adapted for failure.
                task.addOnSuccessListener(SuccessListenerAdapter(0, FunctionWrapperLambda(4, onMusicLoaded)))
                    .addOnFailureListener(FailureListenerAdapter(onMusicLoaded))
            }
            16 -> {
                val count = (param as Number).toInt()
                val viewModel = this_ as UpdateViewModel
                // Counts are only shown while the update is downloading, for example 3 gives the
                // status string followed by " (3)" with progress 0.1.
                if (viewModel.state == UpdateStatus.DOWNLOADING) {
                    val statusStr = viewModel.appContext.getString(2131886914) + " (" + count + ")"
                    viewModel.status.postValue(ProgressStatus(statusStr, 0.1f))
                }
            }
            17 -> m_onResult(param as String?)
            23 -> m_onEvent(param as TitledDialog)
            27 -> m_onEvent(param as TitledDialog)
            28 -> m_onEvent(param as TitledDialog)
            else -> m_onClick(param as View)
        }
    }
}
