/*
 * A single shared no-argument function that does nothing and returns Unit.
 */
package app.ui

internal object UnitProvider : () -> Unit {
	override fun invoke() = Unit
}
