/*
 * Holds app events grouped by access-token/app-id pair in a form Java serialization can write.
 * addEvents either stores a copy of the given events under a new pair or appends them to the
 * pair's existing list. On write, writeReplace puts a PersistedEventsProxy holding the same map in
 * its place; on read, that proxy rebuilds this class, so the stream holds the proxy's form. Each
 * method first asks CrashShield whether this object is marked as crashing and does nothing if so;
 * any exception is passed to CrashShield instead of being thrown.
 */
package app.security

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.HashMap
import com.facebook.appevents.AccessTokenAppIdPair

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield

class PersistedAppEventMap : Serializable {
    companion object {
        /**
         * Same value as in PersistedEventsProxy; changing it makes streams written earlier
         * unreadable.
         */
        private const val serialVersionUID: Long = 20160629001L
    }

    @JvmField
    val appEventMap: HashMap<AccessTokenAppIdPair, MutableList<Any>>

    constructor() {
        this.appEventMap = HashMap()
    }

    /**
     * Copies the entries into a fresh map, so later puts on either map do not affect the other.
     * The event lists themselves are shared, not copied.
     */
    constructor(appEventMap: HashMap<AccessTokenAppIdPair, MutableList<Any>>) {
        this.appEventMap = HashMap<AccessTokenAppIdPair, MutableList<Any>>()
        this.appEventMap.putAll(appEventMap)
    }

    public fun addEvents(accessTokenAppIdPair: AccessTokenAppIdPair, appEvents: List<Any>) {
        val isObjectCrashing: Boolean = CrashShield.isObjectCrashing(this)
        if (!isObjectCrashing) {
            try {
                if (!this.appEventMap.containsKey(accessTokenAppIdPair)) {
                    // toMutableList copies the list, so later addAll calls for this pair never
                    // change the caller's list.
                    this.appEventMap.put(accessTokenAppIdPair, appEvents.toMutableList())
                } else {
                    val event: MutableList<Any>? = this.appEventMap.get(accessTokenAppIdPair)
                    if (event != null) {
                        event.addAll(appEvents)
                    }
                }
            } catch (th: Throwable) {
                CrashShield.handleThrowable(th, this)
            }
        }
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any? {
        val isObjectCrashing: Boolean = CrashShield.isObjectCrashing(this)
        if (isObjectCrashing) {
            // Returning null here means a null is written to the stream in place of this object.
            return null
        }
        try {
            return PersistedEventsProxy(this.appEventMap)
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
            return null
        }
    }
}
