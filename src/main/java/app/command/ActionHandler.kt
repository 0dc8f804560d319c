/*
 * Routes one callback object to many unrelated jobs: delivering command and download results,
 * starting voice recognition, asking for the microphone permission, showing a pairing dialog,
 * building a sectioned grid of strip items, and reporting undelivered channel elements. The three
 * untyped slots hold whatever each kind needs. Every entry point (invoke, onResult, handleResult
 * and the Throwable overload) switches on kind again, so a kind only works when it reaches the
 * method that its invoke branch forwards to. invoke returns Unit, and results travel only through
 * the callbacks stored in the slots.
 */
package app.command

import actions.PanelAction
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import assets.Asset
import base.BaseUtils
import castdownload.CastDownloader
import castdownload.DownloadCallback
import activityresult.CastFragment
import channels.ChannelCore
import channels.ChannelSymbols
import com.google.gms.connection.connectiontypes.googletv.jsons.JsonStore
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import commands.CommandEntry
import comparators.SortComparator
import connection.VoiceConnection
import core.Errors
import app.dialogs.DialogFactory
import documents.DocumentDownloadTask
import documents.DocumentFragment
import downloads.DownloadRegistry
import events.AnalyticsEvent
import host.AnalyticsHost
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import listeners.ClickAction
import app.ui.listeners.MicRecognitionView
import pairing.PairingController
import app.device.connect.AppDialog
import app.voice.recognition.RecognitionRequest
import app.voice.recognition.VoiceRecognizer
import app.ui2.BaseScreen
import strip.ItemClickReference
import strip.SectionedAdapter
import strip.StripPanelView
import strip.StripSection
import stripitems.BankPanelController
import topstrip.Source
import topstrip.StripItem
import stripitems.StripItemAdapter
import app.remote5.TouchPadFragment
import com.bravovik.remotefortoshiba.App
import support.GroupComparator
import support.SupportUtils
import app.dispatch3.DispatchRunnable
import app.music.MusicTrack
import undelivered.UndeliveredCalls
import callback.RecognitionHostImpl
import voice.VoiceStartFailure

// A single callback object; kind selects which of its handlers runs.
class ActionHandler(
    val tertiary: Any?,
    val primary: Any?,
    val secondary: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The download callback goes to tertiary, the downloader to primary and the track to
     * secondary; kind 2 later routes through handleResult, which reads only the downloader and the
     * callback.
     */
    constructor(downloader: CastDownloader, track: MusicTrack, callback: DownloadCallback) :
        this(callback, downloader, track, 2)

    /**
     * Kind 3 stores the callback in tertiary, the request id in primary and the file in secondary;
     * invoke then clears the id from the pending registry and reports the file as a success.
     */
    constructor(requestId: String, callback: ActionHandler, file: File) :
        this(callback, requestId, file, 3)

    /**
     * Kind 0 reports a command outcome; any other kind, reached from invoke as kind 8, starts
     * voice recognition when exception is null or forwards the exception to the recognizer's host.
     */
    fun onResult(exception: Exception?) {
        when (kind) {
            0 -> {
                val callback = tertiary as (Any?) -> Any?
                if (exception != null) {
                    callback.invoke(exception)
                } else {
                    // With no exception, a new one is built from the command's name and a string
                    // resource, so the callback is given an Exception in both branches.
                    callback.invoke(
                        Exception((primary as CommandEntry).name + " " + (secondary as Context).getString(2131886671))
                    )
                }
            }

            else -> {
                // An incoming exception skips recognition entirely; it is dropped if the
                // recognizer has no callback.
                if (exception != null) {
                    val listener = (tertiary as VoiceRecognizer).callback
                    if (listener != null) {
                        (listener as RecognitionHostImpl).onError(exception)
                    }
                } else {
                    val recorder = tertiary as VoiceRecognizer
                    val session = primary as VoiceSession
                    val connection = session.connection()
                    // The packet sender is a bound reference to the session connection's
                    // sendVoiceCommandPacket; with no connection it is null and is still handed to
                    // the recognition thread.
                    val packetSender = if (connection == null) null else VoicePacketSender(
                        1, connection, VoiceConnection::class.java,
                        "sendVoiceCommandPacket", "sendVoiceCommandPacket([B)V", 0
                    )
                    // listening is set before the thread is created; a failure to create or start
                    // the thread is only printed, and the recognition service below is still
                    // started.
                    recorder.listening = true
                    try {
                        val thread = Thread(DispatchRunnable(14, recorder, packetSender))
                        recorder.recognitionThread = thread
                        thread.start()
                    } catch (e: Exception) {
                        val localizedMessage = e.localizedMessage
                        println(localizedMessage)
                    }
                    val stored = JsonStore.read("j4")
                    val bytes = if (stored is ByteArray) stored else null
                    // A missing stored value, or one that is not a byte array, gives an empty
                    // header rather than null, so RecognitionRequest always receives an array.
                    val header = bytes ?: ByteArray(0)
                    try {
                        val service = (tertiary as VoiceRecognizer).recorder
                        val context = (secondary as MicRecognitionView).context
                        // A false return means the service did not start; if the host has a
                        // screen, a VoiceStartFailure for the controller is then passed to c.Q
                        // together with the screen's lifecycleScope and Dispatchers.Main.
                        if (!service.start(context, RecognitionRequest(header, tertiary as VoiceRecognizer, secondary as MicRecognitionView))) {
                            val listener = (tertiary as VoiceRecognizer).callback
                            if (listener != null) {
                                val controller = listener as RecognitionHostImpl
                                val host = controller.screen
                                if (host != null) {
                                    val lifecycleScope = (host as BaseScreen).lifecycleScope
                                    com.bumptech.glide.c.Q(lifecycleScope, Dispatchers.Main, VoiceStartFailure(controller, null), 2)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown while reading the recognizer or starting the service
                        // reach the same onError path as an incoming exception.
                        val listener = recorder.callback
                        if (listener != null) {
                            (listener as RecognitionHostImpl).onError(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 3, 4 and 7 ignore o; the others cast it to the type their handler expects, so a
     * mismatched argument throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> onResult(o as Exception?)

            // Kinds 1 and 2 both forward to handleResult, which switches on kind again: 1 saves
            // and shows a document, and 2 finishes a cast track download.
            1 -> handleResult(o as Result<Any?>)

            2 -> handleResult(o as Result<Any?>)

            3 -> {
                val requestId = primary as String
                // Because the id is removed first, the pending registry no longer lists the
                // request by the time the callback runs.
                DownloadRegistry.pending.remove(requestId)
                val callback = tertiary as (Any?) -> Any?
                val file = secondary as File
                callback.invoke(Result.success(file))
            }

            4 -> {
                val context = (tertiary as View).context
                val controller = secondary as PairingController
                // The dialog's click action wraps the pairing controller and is shown with the
                // primary ConstraintLayout; the view in tertiary only supplies the Context.
                AppDialog.show(
                    DialogFactory.createTitledDialog(
                        context, null, null, 2131886155, null, 2131886403,
                        ClickAction(controller, 27), 2131886724, 2131231405, 534
                    ),
                    primary as ConstraintLayout, false, null, 14
                )
            }

            5 -> {
                // o carries the grid column count; primary maps each group to its items, and
                // secondary holds the hidden ids as map values, or null.
                val columnCount = (o as Number).toInt()
                val panel = tertiary as StripPanelView
                val bankItems = primary as HashMap<Source, ArrayList<StripItem>>
                val idToGroupMap = HashMap<String, Source>()
                // The map is built before sorting or filtering, so the panel can map even hidden
                // item ids back to their group; an id found in two groups keeps the group seen
                // later in iteration order.
                for ((group, items) in bankItems) {
                    for (item in items) {
                        idToGroupMap[(item as topstrip.Entity).id] = group
                    }
                }
                panel.idToGroupMap = idToGroupMap
                val hiddenItems = secondary as HashMap<*, *>?
                for ((group, items) in bankItems) {
                    if (items.isEmpty()) {
                        continue
                    }
                    // Replacing the value of an existing key is not a structural change to the
                    // HashMap, so the loop does not fail with ConcurrentModificationException.
                    bankItems[group] = ArrayList(items.sortedWith(SortComparator(8)))
                }
                // Remove the items that are stored as hidden.
                if (hiddenItems != null) {
                    // Only the map's values are read as ids; for each hidden id, the first
                    // matching item in every group is removed, so later copies of a duplicate id
                    // within one group stay.
                    for (entry in hiddenItems.entries) {
                        val hiddenId = entry.value as String
                        for ((group, items) in bankItems) {
                            val match = items.firstOrNull { (it as? topstrip.Entity)?.id == hiddenId }
                            if (match != null) {
                                items.remove(match)
                            }
                            bankItems[group] = items
                        }
                    }
                }
                // Orientation 1 is the vertical divider orientation; the drawable must exist,
                // because the !! assertion throws on null.
                val decoration = DividerItemDecoration(panel.context, 1)
                val drawable = ContextCompat.getDrawable(panel.context, 2131231637)
                decoration.setDrawable(drawable!!)
                val binding = panel.binding
                (binding.recyclerView as RecyclerView).addItemDecoration(decoration)
                val recyclerView = binding.recyclerView as RecyclerView
                // setHasFixedSize tells RecyclerView that content changes do not resize it, and
                // the grid lays items out in columnCount columns.
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = GridLayoutManager(panel.context, columnCount)
                // Clicks on an item are routed to the panel's onItemClick through this bound
                // reference.
                val itemClick = ItemClickReference(
                    2, panel, StripPanelView::class.java, "onItemClick",
                    "onItemClick(Lcom/bravovik/remotefortoshiba/topstrip/shared/StripItem;I)V", 0
                )
                val itemAdapter = StripItemAdapter(itemClick)
                val sections = ArrayList<StripSection>()
                val items = ArrayList<StripItem>()
                // position counts items only, never headers; it becomes each section's
                // firstPosition in the flat item list.
                var position = 0
                for (group in bankItems.keys.sortedWith(GroupComparator(panel, 3))) {
                    val title = panel.context.getString(group.titleRes)
                    val section = StripSection()
                    // Example: groups with 3 and 2 items get firstPosition 0 and 3, and items
                    // holds all 5 in group order; a group emptied by hiding still gets a section,
                    // sharing the next group's firstPosition.
                    section.firstPosition = position
                    section.title = title
                    sections.add(section)
                    for (item in bankItems[group]!!) {
                        position++
                        items.add(item)
                    }
                }
                // The new SectionedAdapter wraps itemAdapter, and its sections map is cleared and
                // then refilled from the sorted array below.
                panel.listAdapter = SectionedAdapter(recyclerView, itemAdapter)
                itemAdapter.items = items
                val listAdapter = panel.listAdapter
                val sectionArray = sections.toTypedArray()
                val sectionMap = listAdapter.sections
                sectionMap.clear()
                Arrays.sort(sectionArray, SortComparator(9))
                // Each header shifts the following sections by one row.
                var offset = 0
                for (section in sectionArray) {
                    // The offset assumes sectionArray is ordered by firstPosition; with
                    // firstPositions 0 and 3, the headers land at rows 0 and 4, and the three
                    // items of the first group fill rows 1 to 3.
                    section.sectionedPosition = section.firstPosition + offset
                    sectionMap[section.sectionedPosition] = section
                    offset++
                }
                // The data change is announced before the adapter is attached to the RecyclerView.
                listAdapter.notifyDataSetChanged()
                recyclerView.adapter = panel.listAdapter
            }

            // o is the map of group items; the panel is only built when the fragment binding, its
            // header container and the strip view's context all exist, and otherwise nothing
            // happens.
            6 -> {
                val bankItems = o as HashMap<*, *>
                val binding = (tertiary as TouchPadFragment).binding
                val container: View? = if (binding != null) binding.headerView as ConstraintLayout else null
                if (container != null) {
                    val stripView: View? = if (binding != null) binding.frameContainer as TopStripView else null
                    val context = stripView?.context
                    if (context != null) {
                        val panel = StripPanelView(context)
                        val controller = primary as BankPanelController
                        // Controller and panel reference each other: the controller keeps the
                        // panel and serves as its callback and collection delegate, and, through
                        // PanelAction, as its close action.
                        controller.panel = panel
                        panel.callback = controller
                        panel.collectionDelegate = controller
                        val sharedPrefsKey = secondary as String
                        // Hidden items are read from app preferences under the key passed in
                        // secondary and travel with the bank items to the posted task.
                        val hiddenItems = App.getPrefs().getMap(sharedPrefsKey)
                        panel.closeAction = PanelAction(controller, 23)
                        // The panel starts invisible while its container is shown and raised above
                        // its siblings; the rest of the setup is deferred with container.post, so
                        // it runs in a later message on the UI thread.
                        panel.visibility = View.INVISIBLE
                        container.visibility = View.VISIBLE
                        container.bringToFront()
                        container.post(androidx.media3.exoplayer.source.l_2(panel, container, bankItems, hiddenItems, 8))
                    }
                }
            }

            7 -> {
                val context = (tertiary as ConstraintLayout).context
                // A result of 0 is PackageManager.PERMISSION_GRANTED; otherwise the request goes
                // through the screen's permission launcher and listening does not start here, and
                // nothing happens if the host has no screen.
                if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                    // Permission already granted
                    (primary as RecognitionHostImpl).startListening(secondary as MicRecognitionView)
                } else {
                    val host = (primary as RecognitionHostImpl).screen
                    if (host != null) {
                        (host as BaseScreen).permissionLauncher.launch("android.permission.RECORD_AUDIO")
                    }
                }
            }

            // Kind 8 reaches the non-zero branch of onResult, which starts voice recognition.
            8 -> onResult(o as Exception?)

            // The cast selects the Throwable overload below, which handles undelivered channel
            // elements for kind 9 and every higher kind.
            9 -> invoke(o as Throwable?)

            else -> invoke(o as Throwable?)
        }
        return Unit
    }

    fun handleResult(result: Result<Any?>) {
        when (kind) {
            1 -> {
                val fragment = tertiary as DocumentFragment
                val context = fragment.context
                if (context != null) {
                    // A success holding null counts as a failure and goes to the download task,
                    // just as any failed result does.
                    if (result.isSuccess && result.getOrNull() != null) {
                        val bytes = result.getOrNull() as ByteArray
                        val asset = primary as Asset
                        // Example: an asset named report is stored at
                        // filesDir/cast/files/report.pdf, and mkdirs creates the cast/files
                        // folders on first use.
                        val relativePath = "cast/files/" + asset.fileName + ".pdf"
                        try {
                            val file = File(context.filesDir, relativePath)
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { it.write(bytes) }
                        } catch (e: IOException) {
                            // A write failure is only logged; the document is still shown from the
                            // bytes already in memory.
                            Errors.log(e)
                        }
                        fragment.showDocument(asset, bytes)
                    } else {
                        // The failed result, the fragment, the asset and the optional bytes from
                        // secondary are wrapped in a DocumentDownloadTask and passed to c.Q with
                        // the fragment's lifecycleScope and Dispatchers.Main.
                        com.bumptech.glide.c.Q(
                            fragment.lifecycleScope,
                            Dispatchers.Main,
                            DocumentDownloadTask(result, fragment, primary as Asset, secondary as ByteArray?, null),
                            2
                        )
                    }
                }
            }

            else -> {
                val downloader = primary as CastDownloader
                val callback = tertiary as (Any?) -> Any?
                val error = result.exceptionOrNull()
                if (error == null) {
                    val listener = downloader.listener
                    if (listener != null) {
                        val fragment = listener as CastFragment
                        val activity = fragment.activity
                        // The analytics event is logged only when the downloader has a listener
                        // whose activity is an AnalyticsHost with analytics set; the callback runs
                        // either way.
                        val analyticsHost = if (activity is AnalyticsHost) activity else null
                        if (analyticsHost != null) {
                            val event = AnalyticsEvent.CAST_TRACK_DOWNLOAD
                            val analytics = (analyticsHost as BaseScreen).analytics
                            if (analytics != null) {
                                analytics.logEvent(event.eventName())
                            }
                        }
                    }
                    // null tells the caller that the download succeeded.
                    callback.invoke(null)
                } else {
                    // A failure that is a Throwable but not an Exception reaches the callback as
                    // null, the same value that signals success.
                    callback.invoke(if (error is Exception) error else null)
                }
            }
        }
    }

    /**
     * Both branches call an onUndelivered function with an element through
     * UndeliveredCalls.callCatching and hand any returned exception to the coroutine error handler
     * for the context; e itself is not read.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            9 -> {
                // For kind 9, primary is the channel, tertiary the element and secondary the
                // context; the ChannelSymbols.noResult marker means there is no element, so
                // nothing is reported.
                if (tertiary !== ChannelSymbols.noResult) {
                    val onUndelivered = (primary as ChannelCore).onUndelivered
                    SupportUtils.check(secondary)
                    val exception = UndeliveredCalls.callCatching(onUndelivered as (Any?) -> Any?, tertiary, null)
                    if (exception != null) {
                        BaseUtils.handleCoroutineError(secondary as CoroutineContext, exception)
                    }
                }
            }

            else -> {
                // Other kinds keep the function in tertiary, the element in primary and the
                // context in secondary.
                val onUndelivered = tertiary as (Any?) -> Any?
                val context = secondary as CoroutineContext
                val exception = UndeliveredCalls.callCatching(onUndelivered, primary, null)
                if (exception != null) {
                    BaseUtils.handleCoroutineError(context, exception)
                }
            }
        }
    }
}
