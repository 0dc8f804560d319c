/*
 * Casts the referenced launcher to PermissionManager and has it manage permissions for the host,
 * with a type-1 ActionLambda as the callback.
 */
package app.ui2

import app.actions.PermissionManager
import app.permissions.PermissionAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.requestPermissions(ref: Ref.ObjectRef<*>, host: BaseScreen) {
    val launcher = ref.element as PermissionAction
    (launcher as PermissionManager).manage(host, ActionLambda(host, 1))
}
