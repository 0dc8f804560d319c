package storage

/** Computes lazy values under one lock, so each is computed once even across threads. */
class LockedStorage {
    private val lock = Any()

    fun <T> locked(block: () -> T): T = synchronized(lock) { block() }
}

/** A value computed on first use under the storage's lock, then kept. */
open class LazyValue(private val storage: LockedStorage, private val compute: () -> Any?) : () -> Any? {
    private var computed = false
    private var value: Any? = null

    override fun invoke(): Any? = storage.locked {
        if (!computed) {
            value = compute()
            computed = true
        }
        value
    }
}

/** A lazy value whose computation never gives null. */
class LazyNotNullValue(storage: LockedStorage, compute: () -> Any) : LazyValue(storage, compute) {
    override fun invoke(): Any = super.invoke()!!
}
