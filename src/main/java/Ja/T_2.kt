/*
 * Keeps a class descriptor together with a lazy value built from the storage manager, so b is
 * called with c only when d is first read.
 */
package Ja

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * storageManager is not kept as a property; it is used only to build d during construction.
 */
class T_2(
    val a: ClassDescriptor,
    storageManager: StorageManager,
    val b: (KotlinTypeRefiner) -> Any?,
    val c: KotlinTypeRefiner
) {
    /**
     * storageManager must also be a LockBasedStorageManager, or construction throws; d wraps b(c).
     */
    val d: NotNullLazyValue<Any?> = (storageManager as LockBasedStorageManager).createLazyValue { b(c) }

    /**
     * An empty companion object with no members.
     */
    companion object
}
