package b6

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.config.proto.CountryHostUrlInfo

/**
 * Parcelable creator that rebuilds a CountryHostUrlInfo from its parcel constructor.
 */
class CountryHostUrlInfoCreator : Parcelable.Creator<CountryHostUrlInfo> {
    override fun createFromParcel(parcel: Parcel): CountryHostUrlInfo = CountryHostUrlInfo(parcel)
    override fun newArray(size: Int): Array<CountryHostUrlInfo?> = arrayOfNulls(size)
}
