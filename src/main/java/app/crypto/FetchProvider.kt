package app.crypto

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import dagger.internal.Preconditions
import java.io.IOException

/**
 * Source of bytes for the deflate decoder (app.deflate): how many bytes it can give now, whether
 * more follow, a read into a buffer, and its state (1 = finished).
 *
 * The companion holds the unrelated static helpers that callers reach under this name.
 */
abstract class FetchProvider {

    @Throws(IOException::class)
    abstract fun available(): Int

    abstract fun hasMore(): Boolean

    /** Reads up to [length] bytes into [buffer] at [offset]; returns the count read. */
    @Throws(IOException::class)
    abstract fun read(offset: Int, length: Int, buffer: ByteArray): Int

    abstract fun getStatus(): Int

    companion object {

        @Volatile
        private var fetchManager: fetchtasks.FetchManager? = null

        /**
         * Makes the app's download manager (the "vgo" Fetch namespace) once; the download task
         * registry ([app.download.DownloadTaskManager.listener]) hears of every download.
         */
        @JvmStatic
        fun prepare() {
            if (fetchManager == null) {
                synchronized(this) {
                    if (fetchManager == null) {
                        val manager = fetchtasks.FetchManager(app.util2.AppUtils.appContext, "vgo", okhttp3.OkHttpClient())
                        manager.addListener(app.download.DownloadTaskManager.listener)
                        fetchManager = manager
                    }
                }
            }
        }

        /** The app's download manager; made on first use. */
        @JvmStatic
        val vFetch: fetchtasks.FetchManager
            get() {
                prepare()
                return fetchManager!!
            }

        /**
         * Queues the download of [url] into [file] on any network; returns the download id.
         * [onEnqueued] hears when it is queued, [onError] why it could not be.
         */
        @JvmStatic
        fun enqueueRequest(
            url: String,
            file: String,
            priority: app.settings.DownloadPriority,
            onEnqueued: com.tonyodev.fetch2core.Func<in com.tonyodev.fetch2.Download>?,
            onError: com.tonyodev.fetch2core.Func<in com.tonyodev.fetch2.Error>?
        ): Int = vFetch.enqueue(url, file, priority, app.settings.NetworkPolicy.ALL, onEnqueued, onError)

        /** The game SDK's app key for the game app [appId], or null when the app is unknown. */
        @JvmStatic
        fun getAppKey(appId: String): String? = app.game.mg.BelmeNexViewModelBase.appIdKeyMap[appId]

        /**
         * The current room's info is handed to its observers again, so the floating room view
         * (SharedState.counter) shows it afresh; nothing happens outside a room.
         */
        @JvmStatic
        fun fetch() {
            val state = roomstate.RoomState.roomStore.roomState
            val info = state.roomInfo ?: return
            state.roomInfoLiveData.postValue(info)
        }

        /** The decrypted MP4 cache budget in KB: a tenth of the memory the app may use, at least 1. */
        @JvmStatic
        fun fetchMaxSize(): Int = (app.util2.MemoryUtils.getAppMemoryMb() * 1024f * 0.1f).toInt().coerceAtLeast(1)

        /** A value a dagger provider returns: it may not be null. */
        @JvmStatic
        fun <T> checkProvided(value: T): T = Preconditions.checkNotNullFromProvides(value)

        @JvmStatic
        fun <T> checkNotNull(value: T): T = Preconditions.checkNotNull(value)

        /** The same provides check, as a dagger factory's get() makes on the value it returns. */
        @JvmStatic
        fun <T> prepare(value: T): T = Preconditions.checkNotNullFromProvides(value)

        /** The drawable [resId] for [context], vector drawables included. */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

        // Safe-parcel reading (the layout written by SafeParcelWriter): an object header gives
        // its end position, then each field has a header whose low 16 bits are the field id.

        @JvmStatic
        fun readObjectEnd(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? = SafeParcelReader.createBundle(parcel, header)

        @JvmStatic
        fun ensureAtEnd(parcel: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(parcel, end)
    }
}
