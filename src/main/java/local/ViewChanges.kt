package local

import collection.PersistentSortedSet

/** What a view of target [targetId] gained and lost; [fromCache] when it was computed from the cache only. */
class ViewChanges(
    @JvmField val targetId: Int,
    @JvmField val fromCache: Boolean,
    @JvmField val added: PersistentSortedSet,
    @JvmField val removed: PersistentSortedSet,
)
