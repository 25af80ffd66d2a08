/*
 * Parcelable list of photo items, stored after ContentBase's fields as one parcelable array and
 * read back into a list.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class PhotoList : ContentBase {
    val photos: List<PhotoItem>

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // The array is written with the caller's flags, whereas the other media types here pass 0.
        out.writeParcelableArray(photos.toTypedArray(), flags)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(17) as Parcelable.Creator<PhotoList>
    }

    /**
     * A missing array reads as an empty list, never null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Keeps only the photo items of the stored media array
        photos = parcel.readParcelableArray(MediaItem::class.java.classLoader)
                ?.filterIsInstance<MediaItem>()
                .orEmpty()
                .filterIsInstance<PhotoItem>()
                .toList()
    }
}
