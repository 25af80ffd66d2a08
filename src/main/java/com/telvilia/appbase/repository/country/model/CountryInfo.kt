package com.telvilia.appbase.repository.country.model

import android.os.Parcel
import android.os.Parcelable
import com.telvilia.appbase.common.IJson
import country.CountryInfoCreator

/**
 * Model of country with its code, [name], [itCode], and ignore status
 *
 * @param countryCode   country code
 * @param name          country name
 * @param itCode        phone number country code
 * @param ignorePhoneUsing check ignore using country code with phone number
 * @param ignoreProfileUsing check ignore using country profile usage
 * @param iconResId     country icon resource id
 * @param url Url link of country.
 */
data class CountryInfo(
    val countryCode: String = "",
    val name: String,
    val itCode: Int,
    val ignorePhoneUsing: Byte = 0,
    var iconResId: Int? = null,
    val ignoreProfileUsing: Byte = 0,
    val url: String? = null,
) : Parcelable, IJson {

    /**
     * Reads fields in exactly the order writeToParcel writes them; any reorder or insertion on one
     * side must be mirrored, or values shift into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(name)
        parcel.writeInt(itCode)
        parcel.writeByte(ignorePhoneUsing)
        // writeValue keeps a null iconResId as null, where writeInt could not; the constructor
        // reads it back with readValue.
        parcel.writeValue(iconResId)
        parcel.writeByte(ignoreProfileUsing)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    /**
     * get It code with format + IT Code
     *
     * @return String country code with format + IT Code
     */
    val formattedItCode: String
        get() = "$IT_CODE_PREFIX$itCode"

    companion object {

        /**
         * Prepended to itCode, so an itCode of 86 formats as "+86".
         */
        const val IT_CODE_PREFIX = "+"

        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable contract looks up by
         * that name.
         */
        @JvmField
        val CREATOR = CountryInfoCreator()
    }
}
