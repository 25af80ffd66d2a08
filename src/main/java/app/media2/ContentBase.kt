package app.media2

import android.os.Parcel
import android.os.Parcelable

/**
 * Base of the shared contents (a post, a photo list, a message); subclasses write and read their
 * own fields after calling through here.
 */
abstract class ContentBase : Parcelable {

    constructor(parcel: Parcel)

    override fun writeToParcel(out: Parcel, flags: Int) {
    }
}
