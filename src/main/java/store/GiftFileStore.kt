package store

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/**
 * A parcelable state holding one int, restored by ParcelCreator kind 6, which reads value last.
 */
class GiftFileStore() : Parcelable {
    var value: Int = 0

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator(6) as Parcelable.Creator<GiftFileStore>
    }
}
