package request

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/**
 * A parcelable state restored by ParcelCreator kind 25; it carries no fields of its own, so
 * writing and reading it moves nothing beyond the marker itself.
 */
class SwitchRequest() : Parcelable {
    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(25) as Parcelable.Creator<SwitchRequest>
    }
}
