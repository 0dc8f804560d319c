package local

import com.google.protobuf.ByteString

/**
 * A query target as the local cache keeps it; versions are the server's snapshot times in milliseconds.
 */
class TargetInfo(
    @JvmField val target: Any,
    @JvmField val targetId: Int,
    @JvmField val sequenceNumber: Long,
    @JvmField val purpose: Any,
    @JvmField val snapshotVersion: Long,
    @JvmField val lastLimboFreeSnapshotVersion: Long,
    @JvmField val resumeToken: ByteString,
    @JvmField val expectedCount: Int?,
)
