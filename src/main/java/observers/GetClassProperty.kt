/*
 * A property reference whose get returns the receiver's runtime class and throws on a null
 * receiver.
 */
package observers

import kotlin.jvm.internal.PropertyReference1

object GetClassProperty :  PropertyReference1() {
    override fun get(receiver: Any?): Any?  {
        val javaClass: java.lang.Class<out Any>
            javaClass = receiver!!.javaClass
        return javaClass                // Dynamic Type
    }
}
