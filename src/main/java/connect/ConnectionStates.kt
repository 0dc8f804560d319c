package connect

import app.state.ConnectionState

// The states without data of the connection state machine, under the names that
// ConnectionViewModel.transitionTo uses; each is one of the SimpleState instances.
@JvmField val Idle: ConnectionState = SimpleState.idle
@JvmField val PrepareToConnect: ConnectionState = SimpleState.searching
@JvmField val WakingUp: ConnectionState = SimpleState.waking
@JvmField val Connecting: ConnectionState = SimpleState.connecting
@JvmField val TryingToReconnect: ConnectionState = SimpleState.retry
@JvmField val AddressChanged: ConnectionState = SimpleState.disconnected
