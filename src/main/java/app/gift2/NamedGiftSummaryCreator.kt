/*
 * Rebuilds NamedGiftSummary objects through their Parcel constructor and makes null-filled arrays,
 * as Parcelable unmarshalling requires.
 */
package app.gift2

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary

class NamedGiftSummaryCreator : Parcelable.Creator<NamedGiftSummary> {
    override fun createFromParcel(source: Parcel) = NamedGiftSummary(source)
    override fun newArray(size: Int) = arrayOfNulls<NamedGiftSummary>(size)
}
