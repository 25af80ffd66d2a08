/*
 * Post content with a title, a description, an optional photo and a video link, written after
 * ContentBase's fields in that order and read back in the same order. On reading, the photo and
 * the link are not kept as the unparcelled objects. Each is rebuilt through its builder by copying
 * parameters and fields.
 */
package app.media2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class Post : ContentBase {
    val title: String?
    val description: String?
    val photo: PhotoItem?
    val link: VideoItem

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(title)
        out.writeString(description)
        out.writeParcelable(photo, 0)
        out.writeParcelable(link, 0)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(20) as Parcelable.Creator<Post>
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        description = parcel.readString()

        val photo = parcel.readParcelable<PhotoItem?>(PhotoItem::class.java.classLoader)
        // A photo without uri and bitmap is dropped
        this.photo = PhotoItemBuilder(0).apply {
            if (photo != null) {
                (this.parameters as Bundle).putAll(photo.parameters)
                this.bitmap = photo.bitmap
                this.uri = photo.uri
                this.flag = photo.flag
                this.caption = photo.caption
            }
        }.takeUnless { builder -> builder.uri == null && builder.bitmap == null }
            ?.let { PhotoItem(it) }

        // The link is never null: when the parcel holds none, the untouched VideoItemBuilder still
        // yields a VideoItem.
        val link = parcel.readParcelable<VideoItem?>(VideoItem::class.java.classLoader)
        this.link = VideoItemBuilder(0).apply {
            if (link != null) {
                (this.parameters as Bundle).putAll(link.parameters)
                this.uri = link.uri
            }
        }.let { VideoItem(it) }
    }
}
