/*
 * Wraps a target object and an integer opcode in one Runnable, so a single class can be posted for
 * many unrelated deferred actions. The run method casts the target to the type its opcode expects
 * and performs that one action. A target of the wrong type for its opcode fails with a
 * ClassCastException. Opcode 0 sleeps and then loops on blocking reads, so it holds whatever
 * thread runs it. Most other opcodes touch views, bindings or activities, which Android allows
 * only on the main thread. Any opcode not matched from 0 to 28 falls into the else branch, which
 * treats the target as a TaskHolder.
 */
package app.ui.tasks

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui2.BaseScreen
import app.clicks.ClickListener
import commands.CommandArgs
import app.connection.handler.ConnectionHandler
import app.connection.session.ConnectionSession
import app.devices.ui.EditableDeviceViewHolder
import telsalia.TelsaLiaView
import app.enums.EnumHelper
import app.keys.TapCommand
import app.net.SocketConnection
import app.pairing3.PairingListener
import app.remote.observers.RemoteObserverFragment
import app.screens.ScreenFragment
import display.DisplayUtils
import app.session.BaseSession
import app.throttle.Throttle
import app.topbar.TopBarItemDelegate
import topstrip.StripItemViewHolder
import topstrip.TopStripAdapter
import app.remote5.TopBarController
import app.remote5.TouchPadFragment
import app.ui.binding.ListScreenBinding
import app.ui.binding.MicRecognitionBinding
import app.ui.binding.TelsaLiaBinding
import app.ui.list.ChoiceListSheetView
import app.ui.list.ChoiceListTextWatcher
import app.ui.listeners.MicRecognitionView
import app.util.AppHelper
import app.ui.applyOffset
import app.ui.removeFromParent
import app.voice.recognition.AudioRecorder
import app.work.TaskHolder
import app.work.TaskRunnable
import app.work.WorkEngine
import app.work.state.TaskState
import com.bumptech.glide.f_2
import com.google.android.material.textfield.TextInputEditText
import com.bravovik.remotefortoshiba.addtomodulesssss.views.DragHandleView
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew
import com.bravovik.remotefortoshiba.onlinecontainer.features.touchpad.TouchPadSurfaceView
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.topbar.TopBarView
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import kotlin.jvm.internal.Ref

// Runs one of several posted tasks, selected by opcode.
class DispatchRunnable(
    val target: Any,
    val opcode: Int
) : Runnable {
    override fun run() {
        when (opcode) {
            0 -> {
                val socket = target as ConnectionSession
                val listener = socket.listener
                try {
                    // Waits 1.5 s before the first read. An interrupt during this wait restores
                    // the interrupt flag and returns without reading anything.
                    java.lang.Thread.sleep(1500L)
                } catch (e: InterruptedException) {
                    java.lang.Thread.currentThread().interrupt()
                    return
                }
                // Reads until the session stops running or the thread is interrupted. Both
                // conditions are checked again after each read returns, so a response that arrives
                // after shutdown is dropped instead of handled.
                while (socket.isRunning && !java.lang.Thread.currentThread().isInterrupted) {
                    try {
                        val bytes = socket.readResponse()
                        if (socket.isRunning && !java.lang.Thread.currentThread().isInterrupted) {
                            // With a null listener each response is still read but then discarded.
                            val connectable = listener as Connectable?
                            if (connectable != null) {
                                (connectable as ConnectionHandler).handleMessage(bytes)
                            }
                        }
                    } catch (e: InterruptedException) {
                        // Throwing InterruptedException clears the flag, so it is set again here
                        // and code further up the stack still sees the interrupt before the loop
                        // ends.
                        java.lang.Thread.currentThread().interrupt()
                        val msg = "Thread interrupted: " + e.localizedMessage
                        println(msg)
                        break
                    } catch (e: Exception) {
                        // Any other failure is printed and passed to the listener's handleError,
                        // and then reading stops for good; this loop does not restart itself.
                        val msg = e.localizedMessage
                        println(msg)
                        val connectable = listener as Connectable?
                        if (connectable != null) {
                            (connectable as ConnectionHandler).handleError(e)
                        }
                        break
                    }
                }
            }
            1 -> {
                val throttle = target as Throttle
                // The flag is written while holding the throttle's own monitor.
                synchronized(throttle) { throttle.enabled = false }
            }
            2 -> {
                val holder = target as SocketConnection
                val dispatcher = holder.dispatcher
                val registry = dispatcher.registry
                // The holder's index is turned into its ordinal, which selects the holder's entry
                // in the registry queue.
                val key = EnumHelper.ordinalOf(holder.index)
                val pending = registry.queue
                val unlinked = pending[key]
                val node = holder.current
                // Unlinks the holder's current node from the list stored under its key. The slot
                // is set to null once that list is empty, so no empty lists stay in the queue.
                // Nothing is unlinked when either the list or the node is missing.
                if (unlinked != null && node != null) {
                    unlinked.unlink(node)
                    if (unlinked.isEmpty()) {
                        pending[key] = null
                    }
                }
                // Flushes only while the holder still reports pending items; with a count of zero
                // the dispatcher is left alone.
                if (holder.pendingCount > 0) {
                    dispatcher.flush()
                }
            }
            3 -> {
                val host = target as PairingListener
                host.dismiss()
            }
            4 -> {
                val editText = target as EditText
                // Sends a synthetic ACTION_DOWN followed by an ACTION_UP at (0, 0), stamped with
                // the current uptime, which the EditText handles as a tap at its top-left corner.
                editText.dispatchTouchEvent(android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                editText.dispatchTouchEvent(android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
            }
            5 -> {
                val handle = target as DragHandleView
                // With no callback set, nothing happens.
                handle.callback?.onDragDismissed()
            }
            6 -> {
                val view = target as View
                view.removeFromParent()
            }
            7 -> {
                val completion = target as Runnable
                completion.run()
            }
            8 -> {
                val fragment = target as ScreenFragment
                fragment.refresh()
            }
            9 -> {
                MicRecognitionView.applyMicBtnPhase(target as MicRecognitionView)
            }
            10 -> {
                val session = target as BaseSession
                val host = session.host as BaseScreen
                val dialog = session.dialog
                // The dialog is shown only when the host has a dialog container. The reference is
                // cleared either way, so a missing container drops the dialog.
                host.dialogContainer?.let { dialog?.show(it) }
                session.dialog = null
            }
            11 -> {
                val binding = target as ListScreenBinding
                val input = binding.input as TextInputEditText
                // Setting null text leaves the input empty.
                input.setText(null)
            }
            12 -> {
                val fragment = target as RemoteObserverFragment
                fragment.reload()
            }
            13 -> {
                val host = target as ClickListener
                val v = host.findOverlay()
                v?.removeFromParent()
            }
            14 -> {
                val viewHolder = target as ChoiceListTextWatcher
                // Marked before any null check, so the flag is set even when the listener or its
                // binding is absent.
                viewHolder.isTriggered = true
                val listener = viewHolder.listener
                if (listener != null) {
                    val view = listener as ChoiceListSheetView
                    val hostBinding = view.binding
                    if (hostBinding != null) {
                        val binding = hostBinding.expandListIV
                        ChoiceListSheetView.resetExpandIcon(binding)
                        // Each level of the chain is checked for null, and the branch stops
                        // quietly at the first one missing.
                        val hostBinding2 = view.binding
                        if (hostBinding2 != null) {
                            val queueInputView = hostBinding2.queueInputView
                            if (queueInputView != null) {
                                val matchText = queueInputView.text
                                if (matchText != null) {
                                    val query = matchText.toString()
                                    // An empty query skips the search; any other text, such as
                                    // "tv", runs search("tv", false).
                                    if (query != "") {
                                        view.search(query, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            15 -> {
                val activity = target as FormActivity
                val binding = activity.binding
                val textView = binding.horizontalList as AppCompatTextView
                f_2.n(textView, 0L, null, 15)
            }
            16 -> {
                val activity = target as InstructionsActivityNew
                val binding = activity.binding
                // Places the current point at the centre of the touch area: a measured size of 600
                // by 400 gives currentX 300.0 and currentY 200.0. Until the view has been
                // measured, both come out as 0.
                val width = binding.touchArea.measuredWidth * 0.5
                activity.currentX = width.toFloat()
                val binding2 = activity.binding
                val height = binding2.touchArea.measuredHeight * 0.5
                activity.currentY = height.toFloat()
            }
            17 -> {
                val surface = target as TouchPadSurfaceView
                // Marked as ended before the callback lookup, so this holds even when no fragment
                // is attached.
                surface.gestureEnded = true
                val fragment = surface.callback
                if (fragment != null) {
                    val baseFragment = fragment as TouchPadFragment
                    val remote2 = com.google.android.recaptcha.internal.a.a(baseFragment)
                    if (remote2 != null) {
                        // Runs only when a remote is found, passing a new TapCommand with the
                        // TOUCH_PAD_TAP arguments.
                        remote2.maybeShowInterstitial(TapCommand(), CommandArgs.TOUCH_PAD_TAP, null)
                    }
                }
            }
            18 -> {
                val dialog = target as Ref.ObjectRef<*>
                try {
                    // The !! throws when the ref is still empty. That, like a failed cast, lands
                    // in the catch, which only prints the exception.
                    val delegate = dialog.element!!
                    val view = delegate as TelsaLiaView
                    val langInputView = (view.binding as TelsaLiaBinding).inputET
                    // Puts the cursor at offset 2. On text shorter than two characters this
                    // throws, and the catch below absorbs it.
                    langInputView.setSelection(2)
                } catch (e: Exception) {
                    println(e)
                }
            }
            19 -> {
                val activity = target as SmartOnlineContainerActivity
                activity.viewModel.launchConnect(activity, false)
            }
            20 -> {
                val event = target as DisplayUtils
                println("Reporting search completed!")
                val searchTimer = event.searchActivity
                // Without a search activity, only the message is printed.
                if (searchTimer != null) {
                    searchTimer.onSearchFinished()
                }
            }
            21 -> {
                val viewHolder = target as EditableDeviceViewHolder
                val binding = viewHolder.binding
                // Copies the edited text into the title, and afterwards makes the right container
                // clickable again.
                binding.title.text = binding.editText.text
                val toolbar = binding.title
                f_2.n(toolbar, 200L, null, 14)
                binding.rightContainer.isClickable = true
            }
            22 -> {
                val config = target as TopBarView
                val presenter = config.callback
                // Touches the bar only when a callback exists and its screen is not destroyed, so
                // the views of a finished screen are left alone.
                if (presenter != null && !(presenter as BaseScreen).isDestroyed) {
                    val binding = config.binding
                    TopBarItemDelegate.setExpandIcon(binding, false, false)
                }
            }
            23 -> {
                target as TopStripAdapter
            }
            24 -> {
                val viewHolder = target as StripItemViewHolder
                val root = viewHolder.binding.root
                AppHelper.highlight(root)
            }
            25 -> {
                val source = target as TopStripView
                val toolbar = source.binding.itemsRVContainer as ConstraintLayout
                toolbar.applyOffset(32f)
            }
            26 -> {
                val controller = target as TopBarController
                val fragment = controller.host
                // With no host, nothing is removed.
                if (fragment != null) {
                    val baseFragment = fragment as TouchPadFragment
                    val view = baseFragment.currentPanel()
                    view?.removeFromParent()
                }
            }
            27 -> {
                val audioRecorder = target as AudioRecorder
                val request = audioRecorder.request
                // Nothing changes when no request is active; otherwise the recognizer text is set
                // from a string resource.
                if (request != null) {
                    val binding = request.dialog.binding as MicRecognitionBinding
                    binding.voiceRecognizerTv.setText(2131886868)
                }
            }
            28 -> {
                val engine = target as WorkEngine
                val task = engine.task
                if (task != null) {
                    val core = task.state as TaskState
                    // Dispatches the task only when it is neither cancelled nor completed.
                    var done = core.isCancelled
                    if (!done) {
                        done = core.isCompleted
                        if (!done) {
                            task.dispatch()
                        }
                    }
                }
                // Cleared in every case, including when there was no task at all.
                engine.pendingTask = null
            }
            else -> {
                // Builds a TaskRunnable with opcode 11 for the holder's owner and hands it to the
                // owner's executor, which must be a WorkEngine or the cast fails.
                val holder = target as TaskHolder
                val owner = holder.owner
                val executor = owner.executor
                val v = TaskRunnable(owner, 11)
                (executor as WorkEngine).execute(v)
            }
        }
    }
}
