/*
 * A property reference whose get returns the receiver's runtime class, failing on a null receiver.
 */
package app.velnevan

import kotlin.jvm.internal.PropertyReference1

/**
 * javaClass 属性引用
 */
object JavaClassProperty : PropertyReference1() {
    override fun get(o: Any?): Any? {
        return o!!.javaClass
    }
}
