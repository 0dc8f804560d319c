package app.network

/**
 * A remote whose TV messages a TvSessionHelper receives (it is the helper's primary).
 */
interface RemoteSession
