package holder

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/**
 * A parcelable state restored by ParcelCreator kind 22; it carries no fields of its own, so
 * writing and reading it moves nothing beyond the marker itself.
 */
class ContextHolder() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(22) as Parcelable.Creator<ContextHolder>
    }
}
