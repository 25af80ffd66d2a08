/*
 * Parcelable creator for HostUrlInfo. Rebuilding an item delegates to HostUrlInfo's Parcel
 * constructor, and new arrays start with every slot null.
 */
package app.host

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.appbase.repository.config.proto.HostUrlInfo

class HostUrlInfoCreator : Parcelable.Creator<HostUrlInfo> {
    override fun createFromParcel(source: Parcel): HostUrlInfo {
        return HostUrlInfo(source)
    }

    override fun newArray(size: Int): Array<HostUrlInfo?> {
        return arrayOfNulls(size)
    }
}
