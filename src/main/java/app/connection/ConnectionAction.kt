package app.connection

/**
 * How commands reach the connected TV (ConnectionViewModel.getConnectionMode()): through the TV
 * controller's service (ResourceProvider) or as remote commands (RemoteCommandSender).
 */
interface ConnectionAction
