package app.permissions

/**
 * A pending request for a runtime permission.
 */
interface PermissionAction
