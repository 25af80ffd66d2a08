/*
 * Carries one host URL and its weight, usable both as a network entity and as an Android
 * Parcelable.
 */
package com.telvilia.appbase.repository.config.proto

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

data class HostUrlInfo(
    val url: String?,
    val weight: Long
) : INetEntity, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong()
    )

    override fun toString(): String {
        return "HostUrlInfo(url=$url, weight=$weight)"
    }

    /**
     * Writes url and then weight, and the Parcel constructor reads them back in that same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(weight)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HostUrlInfo> {
        override fun createFromParcel(parcel: Parcel): HostUrlInfo = HostUrlInfo(parcel)

        override fun newArray(size: Int): Array<HostUrlInfo?> = arrayOfNulls(size)
    }
}
