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
