package node

/** A node that is connected to a target (app.filter.ConnectedTargetFilter keeps the results reached through one). */
interface ConnectedNode
