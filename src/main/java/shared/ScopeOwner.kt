package shared

import viewhelpers.SessionStateCallback

/**
 * A screen that hosts the settings rows, including the control-mode row.
 */
interface ScopeOwner : SessionStateCallback
