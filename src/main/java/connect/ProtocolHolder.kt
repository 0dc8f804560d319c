package connect

import androidx.lifecycle.LifecycleOwner

/**
 * The screen a connection runs for: the adapter's status is observed for as long as it lives.
 */
interface ProtocolHolder : LifecycleOwner
