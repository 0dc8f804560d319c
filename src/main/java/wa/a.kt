package wa

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property delegate that holds its value in a; beforeChange may refuse a new value. */
abstract class a<V>(@JvmField var a: V) : ReadWriteProperty<Any?, V> {

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = a

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        if (beforeChange(property, a, value)) {
            a = value
        }
    }
}
