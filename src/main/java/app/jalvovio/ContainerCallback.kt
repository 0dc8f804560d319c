package app.jalvovio

/**
 * The screen a SmartOnlineViewModel reports to; the view model casts it to the smart container.
 */
interface ContainerCallback
