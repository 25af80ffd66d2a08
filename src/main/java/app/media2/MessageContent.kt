/*
 * Parcelable message content holding an optional header media item, photo, tag list and text on
 * top of ContentBase's fields. writeToParcel writes the base first, then header, photo, tags and
 * text. The parcel constructor reads them back in the same order, so the two must change together.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

public class MessageContent : ContentBase {
    val header: MediaItem?
    val photo: PhotoItem?
    val tags: List<String>?
    val text: String?

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(header, 0)
        out.writeParcelable(photo, 0)
        out.writeStringList(tags?.toList())
        out.writeString(text)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(18) as Parcelable.Creator<MessageContent>
    }

    constructor(parcel: Parcel) : super(parcel) {
        header = parcel.readParcelable(MediaItem::class.java.classLoader)

        photo = parcel.readParcelable(PhotoItem::class.java.classLoader)

        // Null tags and empty tags both come back as null, because an empty read list is turned
        // into null.
        tags = ArrayList<String>()
            .also(parcel::readStringList)
            .takeUnless(List<String>::isEmpty)
            ?.toList()

        text = parcel.readString()
    }
}
