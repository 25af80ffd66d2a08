/*
 * Returns the runtime Java class of any object passed in.
 */
package app.hostconfig

object ObjectClassProperty {

    fun get(instance: Any):Class<out Any> {
        return instance::class.java
    }
}
