package app.resolver

import com.google.common.base.MoreObjects
import com.google.common.base.Preconditions
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

/**
 * Resolved addresses together with their attributes and an optional service config.
 */
public class ResolutionResult(
    addresses: List<*>, attributes: Attributes, serviceConfig: ConfigOrError?
) {
    /**
     * An unmodifiable copy of the resolved addresses.
     */
    val addresses: List<*>

    /**
     * Returns the attributes.
     */
    val attributes: Attributes

    /**
     * The service config. It is optional and may be {@code null}.
     */
    val serviceConfig: ConfigOrError?

    init {
        // Copied, so later changes to the caller's list do not leak in. The stored list is
        // read-only.
        this.addresses = Collections.unmodifiableList(ArrayList(addresses))
        this.attributes = Preconditions.checkNotNull(attributes, "attributes")
        // Null means no service config. Otherwise the ConfigOrError holds either a config or an
        // error.
        this.serviceConfig = serviceConfig
    }

    /**
     * Value equality over all three fields. hashCode combines the same fields so equal results
     * hash alike.
     */
    override fun equals(o: Any?): Boolean {
        if (o !is ResolutionResult) return false
        return (addresses == o.addresses) && (attributes == o.attributes) && (serviceConfig == o.serviceConfig)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(addresses, attributes, serviceConfig))
    }

    override fun toString(): String {
        val toStringHelper = MoreObjects.toStringHelper(this)
        toStringHelper.add("addresses", addresses)
        toStringHelper.add("attributes", attributes)
        toStringHelper.add("serviceConfig", serviceConfig)
        return toStringHelper.toString()
    }

}
