/*
 * Holds either a config, which may be null, or a non-null, non-OK status, but never both.
 */
package app.resolver

import com.google.common.base.MoreObjects
import com.google.common.base.Preconditions
import io.grpc.Status
import java.util.Arrays

/**
 * Either an error status or a config object.
 */
class ConfigOrError {

    val config: Any?
    val error: Status?

    constructor(config: Any?) {
        this.config = config
        error = null
    }

    constructor(error: Status) {
        config = null
        this.error = Preconditions.checkNotNull(error, "status")
        // An OK status is rejected with IllegalArgumentException, so a present error always means
        // failure.
        Preconditions.checkArgument(!error.isOk, "cannot use OK status: %s", error)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConfigOrError) {
            return false
        }
        // Both fields take part, so two instances built from a null config are equal.
        return error == other.error && config == other.config
    }

    override fun hashCode(): Int = Arrays.hashCode(arrayOf(error, config))

    override fun toString(): String {
        // A null config prints the error field, so an instance built from a null config shows
        // error=null.
        return if (config != null) MoreObjects.toStringHelper(this).add("config", config).toString()
        else MoreObjects.toStringHelper(this).add("error", error).toString()
    }
}
