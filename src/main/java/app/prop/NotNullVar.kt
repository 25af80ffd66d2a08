/*
 * Property delegate for a Float that starts unset and throws IllegalStateException, naming the
 * property, if it is read before its first write; toString shows whether a value is set.
 */
package app.prop

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullVar() : ReadWriteProperty<Any?, Float> {
    @JvmField
    var value: Float? = null

    constructor(flag: Int) : this()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Float {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        this.value = value
    }

    override fun toString(): String {
        return "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
    }
}
