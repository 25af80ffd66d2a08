package appevents

import app.security.PersistedAppEventMap
import com.facebook.FacebookSdk
import eventstore.EventCollection
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Keeps the app events that could not be sent yet in a file of the app, until the next send. */
object EventStore {
    private const val FILE_NAME = "app_events_pending.persisted"

    /** Adds [events] to the events already kept on disk. */
    @JvmStatic
    @Synchronized
    fun persist(events: EventCollection) {
        val context = FacebookSdk.getApplicationContext()
        val file = File(context.filesDir, FILE_NAME)
        val stored = read(file)
        for (key in events.keySet()) {
            stored.addEvents(key, events.get(key))
        }
        ObjectOutputStream(BufferedOutputStream(file.outputStream())).use { it.writeObject(stored) }
    }

    private fun read(file: File): PersistedAppEventMap {
        if (!file.exists()) return PersistedAppEventMap()
        return try {
            ObjectInputStream(BufferedInputStream(file.inputStream())).use {
                it.readObject() as? PersistedAppEventMap ?: PersistedAppEventMap()
            }
        } catch (e: Exception) {
            PersistedAppEventMap()
        }
    }
}
