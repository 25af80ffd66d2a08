/*
 * Photo media item of type 1 holding an optional bitmap, uri and caption plus a boolean flag,
 * built either from a PhotoItemBuilder or from a parcel. After MediaItem's fields, writeToParcel
 * writes bitmap, uri, flag and caption in that order, and the parcel constructor must read them in
 * the same order.
 */
package app.media2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class PhotoItem : MediaItem {
    override val type: Int = 1
    val bitmap: Bitmap?
    val uri: Uri?
    val flag: Boolean
    val caption: String?

    constructor(builder: PhotoItemBuilder) : super(builder) {
        this.bitmap = builder.bitmap
        this.uri = builder.uri
        this.flag = builder.flag
        this.caption = builder.caption
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(bitmap, 0)
        out.writeParcelable(uri, 0)
        // The flag travels as a single byte, 1 or 0; on reading, any non-zero byte counts as true.
        out.writeByte(if (flag) 1 else 0)
        out.writeString(caption)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(16) as Parcelable.Creator<PhotoItem>
    }

    constructor(parcel: Parcel) : super(parcel) {
        bitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        flag = parcel.readByte() != 0.toByte()
        caption = parcel.readString()
    }
}
