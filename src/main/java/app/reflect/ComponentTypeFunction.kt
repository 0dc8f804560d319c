/*
 * Returns the array element class of a class, or null when it isn't an array.
 */
package app.reflect

object ComponentTypeFunction : (Class<*>) -> Class<*>? {
    override fun invoke(it: Class<*>) = it.componentType
}
