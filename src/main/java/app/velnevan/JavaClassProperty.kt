package app.velnevan

import kotlin.jvm.internal.r_2

/**
 * javaClass 属性引用
 */
object JavaClassProperty : r_2() {
    /**
     * Throws on a null receiver because of the non-null assertion.
     */
    override fun get(o: Any?): Any? {
        return o!!.javaClass
    }
}
