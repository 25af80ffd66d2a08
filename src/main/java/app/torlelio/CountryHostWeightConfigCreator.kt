/*
 * Rebuilds CountryHostWeightConfig objects from a Parcel by passing the parcel to their
 * constructor, and supplies null-filled arrays for Parcelable.
 */
package app.torlelio

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.environment.torlelio.CountryHostWeightConfig

class CountryHostWeightConfigCreator : Parcelable.Creator<CountryHostWeightConfig> {
    override fun createFromParcel(parcel: Parcel): CountryHostWeightConfig {
        return CountryHostWeightConfig(parcel)
    }

    override fun newArray(size: Int): Array<CountryHostWeightConfig?> {
        return arrayOfNulls(size)
    }
}
