/*
 * Wraps one fixed value as a serializable Guava Supplier; every get returns it, and equality
 * follows the held value.
 */
package app.common.supplier

import com.google.common.base.Supplier
import java.io.Serializable
import java.util.Arrays

internal class InstanceSupplier : Supplier<Any?>, Serializable {
	private val instance: Any?
	
	constructor(instance: Any?) {
		this.instance = instance
	}
	
	override fun get(): Any? = this.instance
	
	override fun equals(other: Any?): Boolean = if (other is InstanceSupplier) this.instance == other.instance else false
	
	/**
	 * Hashing through a one-element array lets a null value hash without throwing.
	 */
	override fun hashCode(): Int = Arrays.hashCode(arrayOf<Any?>(this.instance))
	
	override fun toString(): String = "Suppliers.ofInstance(" + this.instance + ")"
}
