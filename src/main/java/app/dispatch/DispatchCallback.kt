/*
 * Routes many unrelated platform and library callbacks through one class: each instance pairs a
 * `target` object with an integer `kind`, and every interface method casts `target` and its
 * arguments to the types one branch expects, then acts on them. Branches cover Firebase provider
 * wiring, MQTT CONNACK rejection and subscribe queuing, mutation batch decoding from cursors,
 * session event encoding, index backfilling, activity results, consent failures, fullscreen
 * rotation and task continuations. The only state is the two constructor fields, read on every
 * call. The `kind` given at construction has to match the interface the instance is registered
 * under and the type of `target`, or the first cast throws ClassCastException.
 */
package app.dispatch

import android.content.pm.ActivityInfo
import android.database.Cursor
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import api.DocReference
import api.DocSnapshot
import app.appcheck.auth.AppCheckTokenProvider
import app.appcheck.auth.FirebaseAuthTokenProvider
import app.functional.BiConsumerCompat
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode
import settings.SettingsAdapter
import app.util.AppHelper
import appcheckinterop.AppCheckInterop
import appcheckimpl.AppCheckClient
import com.google.firebase.auth.internal.InternalAuthProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.hivemq.client.mqtt.mqtt5.exceptions.Mqtt5ConnAckException
import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView
import com.bravovik.remotefortoshiba.manualconnection.ManualConnectionActivity
import com.hivemq.client.internal.util.Checks
import common.PreviousResult
import common.ReadyValue
import com.hivemq.client.internal.mqtt.message.connect.connack.MqttConnAck
import connect.ConnectBuilder
import connect.DefaultConnectBuilder
import com.google.android.ump.FormError
import com.google.android.ump.ConsentInformation
import databinding.SettingsPromptBinding
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import dialogs.SettingsPromptView
import io.netty.channel.ChannelHandlerContext
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java9.util.function.Function
import linked.LinkedNode
import com.hivemq.client.internal.util.collections.ImmutableList
import kotlinx.coroutines.Dispatchers
import local.IndexFiller
import local.IndexStore
import local.LocalDocuments
import local.OverlaidDocument
import model.DocCollections
import model.DocKey
import model.MutableDoc
import model.ReadOffset
import model.StoredDocument
import com.hivemq.client.internal.mqtt.handler.disconnect.MqttDisconnectUtil
import media.CastMediaPreviewFragment
import multipick.ScrollToItemBlock
import mutation.OverlayEntry
import mutation.PatchChange
import app.device.connect.AppDialog
import persistence.MutationStore
import app.remote.observers.PickResultParser
import app.prefs.PrefsStore
import screens.ControlAction
import app.ui2.BaseScreen
import sessions.SessionEvent
import sessions.SessionEventCodec
import sessions.SessionEventLogger
import simpleauth.SimpleAuthData
import singlepick.SinglePickFragment
import sorted.PersistentMap
import store.RowFunction
import store.ValueSupplier
import subscribe.PendingRequest
import subscribe.RequestHandler
import switches.SwitchToggleListener
import com.google.android.datatransport.Transformer
import unsubscribe.TopicRequest
import userprops.UserProperties

/**
 * `target` is the object a callback acts on and is never reassigned; methods whose behaviour does
 * not depend on `kind` cast it directly, so one instance serves only one role.
 */
class DispatchCallback(
    @JvmField val target: Any?,
    // selects which of the callbacks below this instance performs
    @JvmField val kind: Int,
) : Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, RowFunction<Any?, Any?>, ValueSupplier<Any?>,
    SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, BiConsumerCompat,
    Function<Any?, Any?>, ActivityResultCallback<Any?>,
    PlayerView.FullscreenButtonClickListener, ConsentInformation.OnConsentInfoUpdateFailureListener, SwitchToggleListener {

    /**
     * Holds the provider's monitor so that storing the App Check instance and adding the token
     * listener happen as one step with respect to other code locked on the same provider; a null
     * from the deferred provider clears the field and adds no listener.
     */
    private fun attachAppCheck(deferred: Provider<Any?>) {
        val provider = target as AppCheckTokenProvider
        synchronized(provider) {
            val appCheck = deferred.get() as AppCheckInterop?
            provider.appCheck = appCheck
            if (appCheck != null) {
                val listener = provider.tokenListener
                (appCheck as AppCheckClient).addTokenListener(listener)
            }
        }
    }

    /**
     * Kind 10 rejects a CONNACK, and every other kind queues a subscribe-style request.
     */
    override fun accept(first: Any?, second: Any?) {
        when (kind) {
            10 -> {
                // The channel is closed with reason NOT_AUTHORIZED, and the cause carries the
                // received CONNACK so the exception reports which message was refused.
                val message = target as MqttConnAck
                val context = first as ChannelHandlerContext
                val error = second as Throwable?
                MqttDisconnectUtil.disconnect(
                    context.channel(), Mqtt5DisconnectReasonCode.NOT_AUTHORIZED,
                    Mqtt5ConnAckException(message, "Server CONNACK with reason code SUCCESS not accepted.")
                )
            }

            else -> {
                // The request list is frozen before queuing, so that later changes to the caller's
                // list cannot alter a request that is still pending.
                val handler = target as RequestHandler
                val identifier = first as Int?
                val collection = second as List<*>?
                Checks.notNull(collection, "Immutable list")
                // copy into a frozen list; every element must be non-null
                val list: ImmutableList<*>
                // An existing ImmutableList is trimmed rather than rebuilt, so its elements are
                // not checked again here.
                if (collection is ImmutableList<*>) {
                    list = collection.trim()
                } else {
                    // Sizes 0, 1 and larger take separate paths; for example a two-element list
                    // [a, b] becomes an array, index 0 and index 1 are each checked for null, and
                    // then the array is copied.
                    val size = collection!!.size
                    if (size != 0) {
                        if (size != 1) {
                            val elements = collection.toTypedArray()
                            Checks.notNull(elements, "Immutable list")
                            for (index in elements.indices) {
                                Checks.elementNotNull(elements[index], "Immutable list", index)
                            }
                            list = ImmutableList.copyOf(elements)
                        } else {
                            // The single element is checked at position 0, so a null element fails
                            // with its index in the message rather than later in the queue.
                            val element = if (collection is List<*>) collection[0] else collection.iterator().next()
                            Checks.elementNotNull(element, "Immutable list", 0)
                            list = ImmutableList.of(element)
                        }
                    } else {
                        list = ImmutableList.of<Any?>()
                    }
                }
                val request = TopicRequest(list, UserProperties.EMPTY)
                val queue = handler.pending
                // `identifier!!` throws before anything is linked, so a null identifier leaves the
                // queue unchanged.
                val node: LinkedNode = PendingRequest(request, identifier!!, null)
                // append the node at the tail of the pending queue
                val tail = queue.tail
                // With an empty queue the node becomes both head and tail; otherwise it is linked
                // after the old tail in both directions, keeping the queue in insertion order.
                if (tail == null) {
                    queue.head = node
                    queue.tail = node
                } else {
                    tail.next = node
                    node.prev = tail
                    queue.tail = node
                }
            }
        }
    }

    /**
     * Kinds 5 and 6 both decode a mutation batch from the current cursor row but read the columns
     * in opposite order: kind 5 expects the blob in column 0 and the id in column 1, kind 6 the id
     * in column 0 and the blob in column 1.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            5 -> {
                val store = target as MutationStore
                val cursor = input as Cursor
                val blob = cursor.getBlob(0)
                store.decodeBatch(cursor.getInt(1), blob)
            }

            6 -> {
                val dbHelper = target as MutationStore
                val cursor = input as Cursor
                dbHelper.decodeBatch(cursor.getInt(0), cursor.getBlob(1))
            }

            // Kind 9 encodes the event as text, logs it at debug level and returns its UTF-8 bytes
            // as the transformed payload.
            9 -> {
                val logger = target as SessionEventLogger
                val value = input as SessionEvent?
                val encoded: String = SessionEventCodec.EVENT_ENCODER.encode(value)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                encoded.toByteArray(Charsets.UTF_8)
            }

            else -> {
                // For the remaining kinds, a non-null value passes through `Checks.notImplemented`
                // before it is stored on the builder, while null clears the builder's simple auth.
                // The builder is returned as DefaultConnectBuilder, which throws if it is another
                // ConnectBuilder implementation.
                val builder = target as ConnectBuilder
                val simpleAuth = input as SimpleAuthData?
                if (simpleAuth != null) {
                    Checks.notImplemented(simpleAuth, SimpleAuthData::class.java, "Simple auth")
                }
                builder.simpleAuth = simpleAuth
                builder as DefaultConnectBuilder
            }
        }
    }

    override fun onSwitchChanged(switchButon: iOSSwitchView, isOn: Boolean) {
        val adapter = target as SettingsAdapter
        // The switch's tag is used as the preference key, so each switch must carry a String tag;
        // the new on or off state is written under that key.
        val acs = switchButon.tag as String
        AppHelper.getPreferences().putBoolean(acs, isOn)
    }

    /**
     * Kind 0 stores the resolved auth provider, which may be null, in the holder's reference. Kind
     * 2 attaches App Check, and all other kinds wire the auth token provider.
     */
    override fun handle(deferred: Provider<Any?>) {
        when (kind) {
            0 -> {
                val holder = target as AuthProviderHolder
                val auth = deferred.get() as InternalAuthProvider?
                holder.providerRef.set(auth)
            }

            2 -> attachAppCheck(deferred)

            else -> {
                val provider = target as FirebaseAuthTokenProvider
                // The provider's monitor is held while the field is set, a refresh is signalled
                // and the listener is registered, so these three steps stay in this order as one
                // unit.
                synchronized(provider) {
                    provider.auth = deferred.get() as InternalAuthProvider?
                    provider.notifyRefresh()
                    val auth = provider.auth
                    val listener = provider.listenerHolder
                    (auth as FirebaseAuth).a(listener)
                }
            }
        }
    }

    /**
     * Backfills index entries for up to `maxDocumentsToProcess` documents, one collection group at
     * a time, and returns how many were processed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        val filler = target as IndexFiller
        val indexSupplier = filler.indexManagerSupplier
        val indexStore = indexSupplier.get() as IndexStore
        val processed = HashSet<String>()
        val maxDocuments = filler.maxDocumentsToProcess
        var remaining = maxDocuments
        // index one collection group after another until the budget is used up
        while (remaining > 0) {
            val collectionGroup = indexStore.nextCollectionGroupToUpdate()
            // The loop stops when no group needs an update or when the store offers a group
            // already handled in this call, so no group is processed twice in one pass.
            if (collectionGroup == null || processed.contains(collectionGroup)) {
                break
            }
            com.bumptech.glide.c.t(1, "IndexBackfiller", "Processing collection: %s", collectionGroup)
            val store = indexSupplier.get() as IndexStore
            val documentsView = filler.documentsViewSupplier.get() as LocalDocuments
            // Each group resumes from its stored offset, and remote documents are read past it up
            // to the remaining budget.
            val startOffset = store.minOffset(collectionGroup)
            val documents = documentsView.remoteDocuments
                .getAll(collectionGroup, startOffset, remaining) as MutableMap<Any?, Any?>
            val overlays: Map<Any?, Any?>
            // Overlays are fetched only if the budget is not used up. For example, with 50
            // remaining and 30 documents read, at most 20 overlays are requested, starting after
            // the offset's batch id.
            if (remaining - documents.size > 0) {
                val batchId = startOffset.batchId
                val count = remaining - documents.size
                overlays = documentsView.overlays.getOverlays(batchId, count, collectionGroup) as Map<Any?, Any?>
            } else {
                overlays = HashMap()
            }
            // The value -1 means "no overlay seen", so with no overlays the batch id in the new
            // offset falls back to the start offset's batch id.
            var largestBatchId = -1
            for (overlay in overlays.values as Collection<OverlayEntry>) {
                // An overlay whose document was not read gets a base document: a patch needs the
                // stored remote document to apply to, and any other mutation starts from an
                // invalid document for that key.
                if (!documents.containsKey(overlay.mutation.key)) {
                    val mutation = overlay.mutation
                    val key = mutation.key
                    documents.put(
                        key,
                        if (mutation is PatchChange) documentsView.remoteDocuments.get(key) else MutableDoc.invalid(key)
                    )
                }
                largestBatchId = Math.max(largestBatchId, overlay.batchId)
            }
            documentsView.populateOverlays(overlays, documents.keys)
            val views = documentsView.computeViews(documents, overlays, Collections.emptySet<Any?>()) as HashMap<*, *>
            // The computed views are gathered into a persistent map keyed by document key, and
            // those final documents are the ones written to the index.
            var changed: PersistentMap<DocKey, StoredDocument> = DocCollections.EMPTY_DOCUMENT_MAP
            for (entry in views.entries) {
                changed = changed.insert(entry.key as DocKey, (entry.value as OverlaidDocument).document)
            }
            store.updateIndexEntries(changed)
            val iterator = changed.iterator()
            // The scan starts from the start offset, so the saved offset never moves back; only a
            // document whose read offset compares greater replaces it.
            var latest = startOffset
            while (iterator.hasNext()) {
                val candidate = ReadOffset.fromDocument((iterator.next() as Map.Entry<*, *>).value as StoredDocument)
                if (candidate.compareWith(latest) > 0) {
                    latest = candidate
                }
            }
            val readTime = latest.readTime
            val max = Math.max(largestBatchId, startOffset.batchId)
            val newOffset = ReadOffset(readTime, latest.documentKey, max)
            com.bumptech.glide.c.t(1, "IndexBackfiller", "Updating offset: %s", newOffset)
            store.updateCollectionGroup(collectionGroup, newOffset)
            // The budget shrinks by the number of documents indexed; for example, a budget of 50
            // with 12 documents indexed leaves 38 for the next group.
            remaining -= changed.size()
            processed.add(collectionGroup)
        }
        return maxDocuments - remaining
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // Results are ignored while the fragment has no context. Otherwise `activityResult!!`
            // requires a non-null result.
            13 -> {
                val fragment = target as SinglePickFragment
                val activityResult = result as ActivityResult?
                val context = fragment.context
                if (context != null) {
                    val picked = PickResultParser.parseSingleResult(context, activityResult!!)
                    // An empty pick disables and removes the fragment's callback and closes the
                    // screen; a real pick is stored as pending, with the flag set, for later
                    // handling.
                    if (picked == null) {
                        fragment.callback.isEnabled = false
                        fragment.callback.remove()
                        fragment.closeScreen()
                    } else {
                        fragment.hasPendingPick = true
                        fragment.pendingPick = picked
                    }
                }
            }

            14 -> {
                val fragment = target as CastMediaPreviewFragment
                val activityResult = result as ActivityResult?
                val context = fragment.context
                if (context != null) {
                    // Picked items are added to the adapter, and the list scrolls to the last
                    // index, for example index 4 with five items.
                    val picked = PickResultParser.parseMultipleResults(context, activityResult!!)
                    if (picked != null) {
                        val adapter = fragment.adapter
                        adapter.updateItems(picked)
                        val binding = fragment.binding
                        if (binding != null) {
                            val recyclerView = binding.recyclerView
                            if (recyclerView != null) {
                                val position = adapter.items.size - 1
                                recyclerView.scrollToPosition(position)
                                val lifecycleScope = fragment.lifecycleScope
                                // A second scroll to the same position is launched on the main
                                // dispatcher within the fragment's lifecycle scope, so it is tied
                                // to that lifecycle.
                                com.bumptech.glide.c.Q(
                                    lifecycleScope, Dispatchers.Main,
                                    ScrollToItemBlock(fragment, recyclerView, position, null), 2
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // The result is a Boolean grant flag, and the prompt is shown only when it is
                // false and the screen has a root layout to host it.
                val activity = target as BaseScreen
                val granted = result as Boolean
                val layout: ConstraintLayout? = activity.findRootLayout()
                // show the settings prompt when the result is negative
                if (layout != null && !granted) {
                    val title: Int? = 2131886560
                    val subtitle: Int? = 2131886559
                    val explanation: Int? = 2131886558
                    // The prompt's positive button runs ControlAction with this activity and kind
                    // 0.
                    val onPositive = ControlAction(activity, 0)
                    val promptView = SettingsPromptView(activity)
                    val titleTv = (promptView.binding as SettingsPromptBinding).titleTv
                    // Title, subtitle and explanation are set from resource ids; only the subtitle
                    // is given an explicit color.
                    com.bumptech.glide.c.c(titleTv, title, null, null, 0, 0, 0, 126)
                    val subtitleTv = (promptView.binding as SettingsPromptBinding).subtitleTv
                    com.bumptech.glide.c.c(
                        subtitleTv, subtitle, null, null, ContextCompat.getColor(activity, 2131099755), 0, 0,
                        110
                    )
                    val settingsExplainationTv = (promptView.binding as SettingsPromptBinding).settingsExplainationTv
                    com.bumptech.glide.c.c(settingsExplainationTv, explanation, null, null, 0, 0, 0, 126)
                    promptView.setUserOnPositiveBtnClick(onPositive)
                    AppDialog.show(promptView, layout, false, null, 12)
                }
            }
        }
    }

    override fun onConsentInfoUpdateFailure(requestConsentError: FormError) {
        // The failure is logged at warning level with its code and message, and then the
        // completion callback runs anyway, so the consent flow continues after an error.
        val onRequestConsentComplete = target as Function0<*>
        Log.w("consent error", String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message))
        onRequestConsentComplete()
    }

    /**
     * Entering fullscreen locks to sensor landscape. Leaving it locks to sensor portrait and
     * invalidates the options menu so it is rebuilt for the portrait layout.
     */
    override fun onFullscreenButtonClick(isFullScreen: Boolean) {
        val activity = target as ManualConnectionActivity
        if (isFullScreen) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * The previous task's result is not used; the returned task is already complete and holds
     * `target`.
     */
    override fun then(result: Any?): Task<Any?> {
        val value = target as ReadyValue
        val previous = result as PreviousResult?
        return Tasks.forResult<Any?>(value)
    }

    /**
     * `task.result` throws if the task failed. A null document yields a snapshot with no local
     * mutations, and the fourth argument is always true.
     */
    override fun then(task: Task<Any?>): Any? {
        val reference = target as DocReference
        val document = task.result as StoredDocument?
        val hasLocalMutations = document != null && (document as MutableDoc).hasLocalMutations()
        return DocSnapshot(reference.owner, reference.path, document, true, hasLocalMutations)
    }
}
