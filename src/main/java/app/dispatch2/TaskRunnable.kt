/*
 * Runs one deferred action picked by an integer code, casting the two captured values to whatever
 * that branch needs. The branches cover several areas: local cache bookkeeping, stream logging and
 * close handling, network restarts, task completion, executor permits, listener removal, TV
 * pairing results, metric rate counting, and small view or activity updates. Each branch reads the
 * captured values and touches only the objects they reach, and the class keeps no state of its
 * own. Codes 0 and 1 call the two private helpers below, and any code not listed falls through to
 * the last branch.
 */
package app.dispatch2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import ads.BannerLoader
import app.appcheck.auth.AuthUser
import codes.ErrorCode
import collection.PersistentSortedSet
import collection.PersistentSortedSetIterator
import com.bumptech.glide.FragmentCasts
import com.bumptech.glide.Logs
import com.bumptech.glide.SharedHelpers
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.storage.StorageTask
import com.google.gms.connection.connectiontypes.googletv.connection.pairing.GoogleTVBadPinException
import com.google.protobuf.ByteString
import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleViewListAdapterNew
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew
import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew
import databinding.FloatingListBinding
import databinding.InputDialogBinding
import databinding.PanelBinding
import databinding.SheetBinding
import dialogs.BaseDialog
import enums.EnumOrdinals
import events.MetricEvent
import floating.FloatingListController
import inputdialog.TextInputDialog
import lifecycle.LifecycleCookies
import limits.RateCounter
import listeners.TaskListenerRegistry
import local.DocumentRef
import local.LocalCache
import local.StartupTask
import local.StreamEvents
import local.TargetInfo
import local.ViewChanges
import metrics.MetricDispatcher
import model.DocKey
import mutation.PendingBatch
import mutation.PendingWrite
import observers.ProgressObserver
import observers.ResultObserver
import panels.ExpandablePanel
import preview.PreviewController
import previewviews.PreviewView
import remote.NetworkStatus
import remote.RemoteStore
import remote.ServerStream
import remote.StreamHeaders
import remote.StreamState
import results.TaskResult
import rpc.AsciiHeaderKey
import rpc.CallStatus
import rpc.Headers
import tvconnection.TvConnection
import util.Backoff
import util.PermitExecutor
import util.ThrottledExecutor
import viewtasks.ViewTask
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Callable

/** Runs one deferred action chosen by [kind], with [target] and [argument] as its captured values. */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        // The kind code fixes how target and argument are cast, so whoever builds a TaskRunnable
        // must pass values of exactly the types the chosen branch expects, or the cast throws
        // ClassCastException.
        when (kind) {
            0 -> runActivity(target as Activity, argument as Runnable)
            1 -> runSyncClient(target as SyncClient, argument as AuthUser)
            2 -> {
                val localCache = target as LocalCache
                val token = argument as ByteString
                // Stores the given stream token on the cache's mutation queue as its last stream
                // token.
                localCache.mutationQueue.setLastStreamToken(token)
            }
            3 -> {
                val localCache = target as LocalCache
                val viewChanges = argument as List<*>
                // Each change is handled in three passes: add references for added keys, update
                // limbo state for removed keys, then drop the references of removed keys.
                for (change in viewChanges) {
                    change as ViewChanges
                    val targetId = change.targetId
                    val references = localCache.viewReferences
                    val added = change.added
                    val addedIterator = added.iterator()
                    while (true) {
                        val keys = addedIterator as PersistentSortedSetIterator
                        if (!keys.hasNext()) {
                            break
                        }
                        val key = keys.next() as DocKey
                        val ref = DocumentRef(targetId, key)
                        // Each DocumentRef goes into both sorted sets, byKey and byTarget, and
                        // both fields are reassigned because insert returns a new persistent set
                        // instead of changing the old one.
                        references.byKey = (references.byKey as PersistentSortedSet).insert(ref)
                        references.byTarget = (references.byTarget as PersistentSortedSet).insert(ref)
                    }
                    val removed = change.removed
                    val limboIterator = removed.iterator()
                    while (true) {
                        val keys = limboIterator as PersistentSortedSetIterator
                        if (!keys.hasNext()) {
                            break
                        }
                        val key = keys.next() as DocKey
                        // This pass runs before the removal pass, so each removed key is passed to
                        // updateLimboDocument while its reference is still present in both sets.
                        localCache.persistence.referenceDelegate().updateLimboDocument(key)
                    }
                    val removedIterator = removed.iterator()
                    while (true) {
                        val keys = removedIterator as PersistentSortedSetIterator
                        if (!keys.hasNext()) {
                            break
                        }
                        val key = keys.next() as DocKey
                        val ref = DocumentRef(targetId, key)
                        // Removal mirrors the insert: both sets are replaced, so the two indexes
                        // always hold the same references.
                        references.byKey = (references.byKey as PersistentSortedSet).remove(ref)
                        references.byTarget = (references.byTarget as PersistentSortedSet).remove(ref)
                    }
                    // Only changes that did not come from cache advance the target, and unknown
                    // target ids fail the hard assert.
                    if (!change.fromCache) {
                        val targets = localCache.targetsById
                        val targetData = targets.get(targetId) as TargetInfo?
                        SharedHelpers.hardAssert(targetData != null,
                                "Can't set limbo-free snapshot version for unknown target: %s", targetId)
                        val snapshotVersion = targetData!!.snapshotVersion
                        // TargetInfo is rebuilt rather than mutated, with the current
                        // snapshotVersion copied into both version slots, so the limbo-free
                        // version ends up equal to the snapshot version.
                        val updated = TargetInfo(targetData.target, targetData.targetId, targetData.sequenceNumber,
                                targetData.purpose, snapshotVersion, snapshotVersion, targetData.resumeToken,
                                targetData.expectedCount)
                        targets.put(targetId, updated)
                        // The new info always replaces the in-memory entry, but it reaches the
                        // target cache only when shouldPersist approves the change.
                        if (LocalCache.shouldPersist(targetData, updated, null)) {
                            localCache.targetCache.update(updated)
                        }
                    }
                }
            }
            4 -> {
                val events = target as StreamEvents
                // The identity hash, printed in hex, lets log lines from one stream instance be
                // matched to each other.
                val simpleName = (events.stream as ServerStream).javaClass.simpleName
                val id = System.identityHashCode(events.stream as ServerStream)
                Logs.log(1, simpleName, "(%x) Stream received: %s", id, argument)
                (events.stream as ServerStream).onNext(argument)
            }
            5 -> {
                val events = target as StreamEvents
                val metadata = argument as Headers
                val logged = HashMap<String, String>()
                val keys: Set<String>
                // An empty header set skips building the name set entirely, and then nothing is
                // logged.
                if (metadata.size == 0) {
                    keys = Collections.emptySet()
                } else {
                    val count = metadata.size
                    val names = HashSet<String>(count)
                    var i = 0
                    while (i < metadata.size) {
                        val bytes = metadata.keyBytes(i)
                        // Header key bytes are decoded as ISO-8859-1, which maps every byte to one
                        // character, so no key fails to decode.
                        names.add(String(bytes, Charsets.ISO_8859_1))
                        i++
                    }
                    keys = Collections.unmodifiableSet(names)
                }
                for (name in keys) {
                    // Names are lowercased with Locale.ENGLISH so locale-specific case rules
                    // cannot change the match, and only names found in StreamHeaders.LOGGED are
                    // kept.
                    if (StreamHeaders.LOGGED.contains(name.lowercase(Locale.ENGLISH))) {
                        val marshaller = Headers.ASCII_MARSHALLER
                        logged[name] = metadata.get(AsciiHeaderKey(name, marshaller)) as String
                    }
                }
                // Headers are logged only when at least one allowed header was present.
                if (!logged.isEmpty()) {
                    Logs.log(1, (events.stream as ServerStream).javaClass.simpleName,
                            "(%x) Stream received headers: %s", System.identityHashCode(events.stream as ServerStream), logged)
                }
            }
            6 -> {
                val events = target as StreamEvents
                val status = argument as CallStatus
                // An OK status is logged at level 1 and any other status at level 2 with the
                // status included, but both paths then close the stream the same way.
                if (status.isOk()) {
                    Logs.log(1, (events.stream as ServerStream).javaClass.simpleName, "(%x) Stream closed.",
                            System.identityHashCode(events.stream as ServerStream))
                } else {
                    Logs.log(2, (events.stream as ServerStream).javaClass.simpleName,
                            "(%x) Stream closed with status: %s.", System.identityHashCode(events.stream as ServerStream), status)
                }
                val stream = events.stream as ServerStream
                SharedHelpers.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                // Closing requires a started stream, and the Error state is passed even when the
                // status is OK.
                stream.close(StreamState.Error, status)
            }
            9 -> {
                val remoteStore = target as RemoteStore
                val status = argument as NetworkStatus
                val reachable = status == NetworkStatus.REACHABLE
                val tracker = remoteStore.onlineTracker
                // Streams restart only while the network is enabled, and not when the tracker
                // state already agrees with the report. For example, a REACHABLE report is ignored
                // when the tracker state matches 2, and an UNREACHABLE report is ignored when it
                // matches 3.
                if ((!reachable || !EnumOrdinals.matches(tracker.state, 2))
                        && (status != NetworkStatus.UNREACHABLE || !EnumOrdinals.matches(tracker.state, 3))
                        && remoteStore.networkEnabled) {
                    Logs.log(1, "RemoteStore", "Restarting streams for network reachability change.")
                    remoteStore.restartNetwork()
                }
            }
            10 -> {
                val source = target as TaskCompletionSource<Any?>
                val callable = argument as Callable<*>
                try {
                    // The callable's return value completes the source, and an exception thrown by
                    // the callable is set on the source instead.
                    source.setResult(callable.call())
                } catch (e: Exception) {
                    source.setException(e)
                    throw RuntimeException(e)
                }
            }
            11 -> {
                val executor = target as PermitExecutor
                val task = argument as Runnable
                // The permit is released only after the task returns, so it stays held for the
                // whole run.
                task.run()
                executor.permits.release()
            }
            12 -> {
                val backoff = target as Backoff
                val task = argument as Runnable
                // The attempt time is stamped before the task starts, so it marks the start of the
                // attempt rather than its end.
                backoff.lastAttemptTime = Date().time
                task.run()
            }
            13 -> {
                val executor = target as ThrottledExecutor
                val task = argument as Runnable
                task.run()
                executor.permits.release()
            }
            14 -> {
                val registry = target as TaskListenerRegistry
                val listener = argument
                kotlin.jvm.internal.Intrinsics.checkNotNull(listener)
                // The map removal, the queue removal and the cookie removal all happen under the
                // storage task's syncObject, so other code locking the same object sees either all
                // three done or none.
                synchronized((registry.task as StorageTask<*>).syncObject) {
                    (registry.handlers as HashMap<Any?, Any?>).remove(listener)
                    (registry.queue as Queue<Any?>).remove(listener)
                    LifecycleCookies.instance.removeCookie(listener)
                }
            }
            15 -> {
                val connection = target as TvConnection
                var error = argument as Exception?
                try {
                    // Waits for any pairing thread to finish before reporting, so the listener is
                    // called after pairing work has stopped.
                    val thread = connection.pairingThread
                    if (thread != null) {
                        thread.join()
                    }
                } catch (e: Exception) {
                }
                if (error == null) {
                    // A null error is replaced by a generic failure, so the listener always gets a
                    // non-null exception.
                    error = Exception("Connection failed: pin code is wrong?")
                }
                // A bad PIN is reported with false as the second argument, and every other error
                // with true.
                if (error is GoogleTVBadPinException) {
                    val listener = connection.listener
                    if (listener != null) {
                        listener.onConnectionDone(error, false)
                    }
                } else {
                    val listener = connection.listener
                    if (listener != null) {
                        listener.onConnectionDone(error, true)
                    }
                }
            }
            16 -> {
                val observer = target as ResultObserver
                val result = argument as TaskResult
                val error = result.error
                throw NullPointerException()
            }
            17 -> {
                val observer = target as ResultObserver
                throw NullPointerException()
            }
            18 -> {
                val observer = target as ProgressObserver
                throw NullPointerException()
            }
            19 -> {
                val observer = target as ProgressObserver
                val result = argument as TaskResult
                val error = result.error
                throw NullPointerException()
            }
            20 -> {
                val dispatcher = target as MetricDispatcher
                val event = argument as MetricEvent
                // Events that do not count pass through with their result left as it was.
                if (event.shouldCount()) {
                    val table = dispatcher.limiterTable
                    val index = EnumOrdinals.indexOf(event.kind)
                    val counters = table.counters
                    var counter = counters[index]
                    // Counters are created lazily, one per event kind index, and reused for later
                    // events of the same kind.
                    if (counter == null) {
                        counter = RateCounter()
                        counters[index] = counter
                    }
                    // The counter's verdict is written back onto the event for later readers.
                    event.result = counter.apply(event)
                }
            }
            21 -> {
                EnumOrdinals.markUnreachable(target)
                throw NullPointerException()
            }
            22 -> {
                val dialog = target as BaseDialog
                val action = argument as Runnable
                // The dialog decides how and when to run the action.
                dialog.runAction(action)
            }
            23 -> {
                val dialog: BaseDialog = target as TextInputDialog
                val completion = argument as Runnable
                (dialog.binding as InputDialogBinding).inputET.inputType = 524432
                val input: View = (dialog.binding as InputDialogBinding).inputET
                input.postDelayed(ViewTask(input, 4), 200L)
                // The completion runs right away, before the delayed ViewTask fires.
                completion.run()
            }
            24 -> {
                val panel = target as ExpandablePanel
                val binding = argument as PanelBinding
                // Records the content's current layout height, which may be a special LayoutParams
                // value rather than pixels if the layout uses one.
                panel.contentHeight = binding.content.layoutParams.height
            }
            25 -> {
                val controller = target as PreviewController
                val previewView: View = argument as PreviewView
                // Any missing dialog, binding or recycler view makes this a no-op.
                val dialog = controller.currentDialog()
                if (dialog != null) {
                    val binding = dialog.binding as SheetBinding?
                    if (binding != null) {
                        val body: View? = binding.recyclerView
                        if (body != null) {
                            // Only the bottom padding changes: a preview measured at 180 px gives
                            // 180 px of bottom padding, and the other three sides keep their
                            // values.
                            body.setPadding(body.paddingLeft, body.paddingTop, body.paddingRight,
                                    previewView.measuredHeight)
                        }
                    }
                }
            }
            26 -> {
                val binding = target as FloatingListBinding
                val controller = argument as FloatingListController
                val recyclerView = binding.recyclerView
                val adapter = recyclerView.adapter
                // Scrolls to the adapter's selected position, and the controller's scrolled flag
                // is set afterwards so callers know the jump happened.
                recyclerView.scrollToPosition((adapter as FloatingRecycleViewListAdapterNew<*, *>).selectedPosition)
                controller.scrolled = true
            }
            27 -> {
                val activity = target as InstructionsActivityNew
                val imageView = argument as View
                // The animation runs only for images whose tag is not yet in shownTags, and
                // nothing here adds the tag to that set.
                if (imageView.tag !in activity.shownTags) {
                    SharedHelpers.animateView(0, 6, 300L, imageView, null)
                }
            }
            28 -> {
                val activity = target as InstructionsActivityNew
                val bannerId = argument as String
                val binding = activity.binding
                val container: FrameLayout = binding.adsContainer
                // The loaded banner replaces the activity's previous banner reference, and the
                // container comes from the activity's binding.
                activity.banner = BannerLoader.load(activity, container, bannerId, null, 24)
            }
            else -> {
                // Every kind not matched above lands here, so it must carry a LearnMoreActivityNew
                // and a banner id string.
                val activity = target as LearnMoreActivityNew
                val bannerId = argument as String
                val container = activity.viewBinding().adsContainer as FrameLayout
                activity.banner = BannerLoader.load(activity, container, bannerId, null, 24)
            }
        }
    }

    /**
     * Attaches the runnable to a headless fragment found by a fixed tag, creating that fragment
     * when none is usable.
     */
    private fun runActivity(activity: Activity, runnable: Runnable) {
        var fragment = FragmentCasts.castFragment(activity.fragmentManager
                .findFragmentByTag("FirestoreOnStopObserverFragment"), FirestoreStopObserverFragment::class.java,
                "FirestoreOnStopObserverFragment") as FirestoreStopObserverFragment?
        if (fragment == null || fragment.isRemoving) {
            fragment = FirestoreStopObserverFragment()
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            activity.fragmentManager.beginTransaction().add(fragment, "FirestoreOnStopObserverFragment")
                    .commitAllowingStateLoss()
            // Executing pending transactions right away attaches the fragment now, so a later
            // lookup by the same tag finds it instead of adding a second one.
            activity.fragmentManager.executePendingTransactions()
        }
        fragment.callbacks.add(runnable)
    }

    /**
     * Handles a credential change: it resets per-user local state when the user differs, then
     * restarts remote streams. The SyncEngine must already exist, or the hard assert fails.
     */
    private fun runSyncClient(client: SyncClient, user: AuthUser) {
        SharedHelpers.hardAssert(client.syncEngine as SyncEngine? != null, "SyncEngine not yet initialized")
        Logs.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.uid)
        val engine = client.syncEngine as SyncEngine
        // Users are compared with equals, so an equal user with a refreshed credential skips the
        // reset but still reaches the network restart below.
        val userChanged = engine.currentUser != user
        engine.currentUser = user
        if (userChanged) {
            val pending = engine.pendingWriteTasks
            // Every waiting waitForPendingWrites task fails with CANCELLED, and the map is cleared
            // so none of them is completed twice.
            for (entry in pending.entries) {
                for (source in entry.value as List<TaskCompletionSource<*>>) {
                    val code = ErrorCode.CANCELLED
                    source.setException(FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                            code))
                }
            }
            pending.clear()
            val localCache = engine.localCache
            // Batches are read before switchUser, while the queue still belongs to the old user.
            val oldBatches = localCache.mutationQueue.allBatches()
            localCache.switchUser(user)
            val indexStart = StartupTask(localCache, 0)
            // The index manager is started before the mutation queue, and both run through
            // persistence after the switch.
            localCache.persistence.runTask(indexStart, "Start IndexManager")
            val queueStart = StartupTask(localCache, 1)
            localCache.persistence.runTask(queueStart, "Start MutationQueue")
            val newBatches = localCache.mutationQueue.allBatches()
            var changedKeys = DocKey.EMPTY_SET
            // Keys from both users' batches are collected. For example, old writes to a and b plus
            // new writes to b and c give a, b and c, so views refresh wherever either user had
            // pending writes.
            for (batches in Arrays.asList(oldBatches, newBatches)) {
                for (batch in batches) {
                    for (write in (batch as PendingBatch).writes as List<PendingWrite>) {
                        changedKeys = changedKeys.insert(write.key)
                    }
                }
            }
            engine.emitSnapshots(localCache.localDocuments.documentsFor(changedKeys), null)
        }
        val remoteStore = engine.remoteStore
        // Streams restart on every credential change while the network is enabled, whether or not
        // the user changed.
        if (remoteStore.networkEnabled) {
            Logs.log(1, "RemoteStore", "Restarting streams for new credential.")
            remoteStore.restartNetwork()
        }
    }
}
