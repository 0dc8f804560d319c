package local

import app.appcheck.auth.AuthUser
import collection.PersistentSortedSet
import com.google.protobuf.ByteString
import model.DocKey
import mutation.PendingBatch

/** The local store of the sync code: each user's mutation queue, the targets and the documents views reference. */
class LocalCache(user: AuthUser) {
    private val queues = HashMap<AuthUser, MutationQueue>()

    @JvmField
    var mutationQueue = MutationQueue()

    @JvmField
    var indexManagerStarted = false

    @JvmField
    val persistence = Persistence()

    @JvmField
    val localDocuments = Documents()

    @JvmField
    val viewReferences = References()

    @JvmField
    val targetsById = HashMap<Int, TargetInfo>()

    @JvmField
    val targetCache = TargetCache()

    init {
        queues[user] = mutationQueue
    }

    /** Makes user's mutation queue the current one. */
    fun switchUser(user: AuthUser) {
        mutationQueue = queues.getOrPut(user) { MutationQueue() }
        indexManagerStarted = false
    }

    /** The pending writes of one user. */
    class MutationQueue {
        private val batches = ArrayList<PendingBatch>()
        private var lastStreamToken: ByteString = ByteString.EMPTY
        private var started = false

        fun start() {
            started = true
        }

        fun add(batch: PendingBatch) {
            batches.add(batch)
        }

        fun allBatches(): List<PendingBatch> = ArrayList(batches)

        fun setLastStreamToken(token: ByteString) {
            lastStreamToken = token
        }
    }

    /** Runs the cache's named tasks; its reference delegate tracks documents no target references. */
    class Persistence {
        private val delegate = ReferenceDelegate()

        fun runTask(task: Runnable, name: String) {
            android.util.Log.d("Persistence", "Starting transaction: $name")
            task.run()
        }

        fun referenceDelegate(): ReferenceDelegate = delegate
    }

    /** Documents in limbo: known locally, no longer confirmed by a target. */
    class ReferenceDelegate {
        @JvmField
        val limboDocuments = HashSet<DocKey>()

        fun updateLimboDocument(key: DocKey) {
            limboDocuments.add(key)
        }
    }

    /** The documents the cache holds, by key. */
    class Documents {
        @JvmField
        val documents = HashMap<DocKey, Any?>()

        fun documentsFor(keys: PersistentSortedSet): Map<DocKey, Any?> =
            keys.associate { it as DocKey to documents[it] }
    }

    /** Target references of documents, ordered by key and by target. */
    class References {
        @JvmField
        var byKey = PersistentSortedSet(DocumentRef.BY_KEY)

        @JvmField
        var byTarget = PersistentSortedSet(DocumentRef.BY_TARGET)
    }

    /** The stored targets. */
    class TargetCache {
        @JvmField
        val targets = HashMap<Int, TargetInfo>()

        fun update(target: TargetInfo) {
            targets[target.targetId] = target
        }
    }

    companion object {
        private const val RESUME_TOKEN_MAX_AGE_MS = 5 * 60 * 1000L

        /** Whether updated must be written: a first resume token, one five minutes newer, or a change to the target's documents. */
        @JvmStatic
        fun shouldPersist(old: TargetInfo, updated: TargetInfo, change: ViewChanges?): Boolean {
            if (old.resumeToken.isEmpty) return true
            if (updated.snapshotVersion - old.snapshotVersion >= RESUME_TOKEN_MAX_AGE_MS) return true
            return change != null && change.added.size() + change.removed.size() > 0
        }
    }
}
