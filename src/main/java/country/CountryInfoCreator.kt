/*
 * Rebuilds CountryInfo objects from a Parcel through CountryInfo's Parcel constructor and creates
 * null-filled arrays of the requested size.
 */
package country

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.repository.country.model.CountryInfo

class CountryInfoCreator : Parcelable.Creator<CountryInfo> {
    override fun createFromParcel(parcel: Parcel) = CountryInfo(parcel)

    override fun newArray(size: Int): Array<CountryInfo?> = arrayOfNulls(size)
}
