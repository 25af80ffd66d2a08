/*
 * A serializable proxy that carries only the event map; on read, readResolve turns it back into a
 * PersistedAppEventMap, which copies the map into a new one.
 */
package app.security

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.HashMap
import com.facebook.appevents.AccessTokenAppIdPair

class PersistedEventsProxy(@JvmField val proxyEvents: HashMap<AccessTokenAppIdPair, MutableList<Any>>) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 20160629001L
    }

    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any = PersistedAppEventMap(this.proxyEvents)
}
