/*
 * Holds a URL with its weight and writes both to a Parcel and reads them back in the same fixed
 * order.
 */
package com.telvilia.appbase.repository.config.proto

import android.os.Parcel
import android.os.Parcelable

import b6.CountryHostUrlInfoCreator

import com.telvilia.net.request.entity.INetEntity

data class CountryHostUrlInfo(
    val url: String?,
    val weight: Long
) : INetEntity, Parcelable {
    /**
     * Reads the string, then the long, matching writeToParcel; changing one order without the
     * other misreads the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = CountryHostUrlInfoCreator()
    }
}
