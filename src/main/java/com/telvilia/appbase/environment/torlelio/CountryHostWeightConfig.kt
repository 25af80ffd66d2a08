/*
 * Holds one country code with its list of host URL entries, and moves both through a Parcel. The
 * Parcel constructor reads the string and then the typed list, in the order writeToParcel writes
 * them. CREATOR rebuilds instances through that constructor.
 */
package com.telvilia.appbase.environment.torlelio

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.appbase.repository.config.proto.HostUrlInfo
import com.telvilia.net.request.entity.INetEntity

data class CountryHostWeightConfig(
    val countryCode: String?,
    val countryHostUrlInfos: List<HostUrlInfo>?
) : INetEntity, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(HostUrlInfo.CREATOR)
    )

    /**
     * Field order here must match the Parcel constructor's reads, or values shift into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeTypedList(countryHostUrlInfos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryHostWeightConfig> {
        override fun createFromParcel(parcel: Parcel): CountryHostWeightConfig {
            return CountryHostWeightConfig(parcel)
        }

        override fun newArray(size: Int): Array<CountryHostWeightConfig?> {
            return arrayOfNulls(size)
        }
    }

}
