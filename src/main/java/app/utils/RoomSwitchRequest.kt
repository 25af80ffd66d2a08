package app.utils

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Fetches the public key [kid] from the keys endpoint [url] for [AppUtils.fetchPublicKey]: the key
 * text (or null) goes to [keyRef], then the waiting caller is signalled through [condition], whether
 * the request worked or not.
 */
class RoomSwitchRequest(
    private val url: URL,
    private val keyRef: Ref.ObjectRef<Any?>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
) : Runnable {

    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            keyRef.element = JSONObject(body).optString(kid).ifEmpty { null }
        } catch (e: Exception) {
            keyRef.element = null
        } finally {
            connection.disconnect()
            lock.lock()
            try {
                condition.signal()
            } finally {
                lock.unlock()
            }
        }
    }
}
