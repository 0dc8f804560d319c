package remoteconfig

/**
 * The device view that a ConnectionPresenter reports to.
 */
interface RemoteDevice

typealias RadioChangeListener = RemoteDevice
