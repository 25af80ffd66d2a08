/*
 * Video media item of type 2 whose only field beyond MediaItem's is an optional uri, built from a
 * VideoItemBuilder or from a parcel. writeToParcel writes the uri after the base fields, matching
 * the parcel constructor's read order.
 */
package app.media2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class VideoItem : MediaItem {
    override val type: Int = 2
    val uri: Uri?

    constructor(parcel: Parcel) : super(parcel) {
        uri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    constructor(builder: VideoItemBuilder) : super(builder) {
        uri = builder.uri
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(uri, 0)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(19) as Parcelable.Creator<VideoItem>
    }
}
