package app.resolver

import com.google.common.base.MoreObjects
import com.google.common.base.Preconditions
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

/**
 * A set of resolved addresses together with their attributes and an optional
 * load balancing policy config.
 */
class ResolvedAddresses(addresses: List<*>, attributes: Attributes, loadBalancingPolicyConfig: Any?) {

    /**
     * An unmodifiable copy of the resolved addresses.
     */
    val addresses: List<*>

    /**
     * Returns the attributes.
     */
    val attributes: Attributes

    /**
     * The config for the load balancing policy. It is optional and may be {@code null}.
     */
    val loadBalancingPolicyConfig: Any?

    init {
        // Copied, so later changes to the caller's list do not show up here. A null list fails at
        // once with the message "addresses".
        this.addresses = Collections.unmodifiableList(ArrayList(Preconditions.checkNotNull(addresses, "addresses")))
        this.attributes = Preconditions.checkNotNull<Attributes>(attributes, "attributes")
        // May be null.
        this.loadBalancingPolicyConfig = loadBalancingPolicyConfig
    }

    /**
     * Value equality over all three fields. hashCode uses the same fields, so equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ResolvedAddresses) return false
        return (addresses == other.addresses) && (attributes == other.attributes) && (loadBalancingPolicyConfig == other.loadBalancingPolicyConfig)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(addresses, attributes, loadBalancingPolicyConfig))
    }

    override fun toString(): String {
        val toStringHelper = MoreObjects.toStringHelper(this)
        toStringHelper.add("addresses", addresses)
        toStringHelper.add("attributes", attributes)
        toStringHelper.add("loadBalancingPolicyConfig", loadBalancingPolicyConfig)
        return toStringHelper.toString()
    }
}
