/*
 * Holds a relation prop's buy record and makes it Parcelable by hand: writeToParcel writes the
 * seven fields in declaration order, and the Parcel constructor reads them back in that same
 * order, so both must change together.
 */
package com.telvilia.appbase.repository.prop.proto

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

/**
 * @param lastBuyTimestamp 最近的购买时间
 * @param count 购买总数
 * @param expireTimestamp 过期时间戳
 */
data class GetRelationPropBuyRecordResult(
    val count: Long,
    val expireTimestamp: Long,
    val lastBuyTimestamp: Long,
    val animationType: Int,
    val mediaUrl: String?,
    var expire: Boolean,
    var inUse: Boolean
) : INetEntity, Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch silently
     * shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(count)
        parcel.writeLong(expireTimestamp)
        parcel.writeLong(lastBuyTimestamp)
        parcel.writeInt(animationType)
        parcel.writeString(mediaUrl)
        // Each Boolean is stored as one byte, 1 or 0; on reading, any non-zero byte becomes true.
        parcel.writeByte(if (expire) 1 else 0)
        parcel.writeByte(if (inUse) 1 else 0)
    }

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetRelationPropBuyRecordResult> {
        override fun createFromParcel(parcel: Parcel): GetRelationPropBuyRecordResult {
            return GetRelationPropBuyRecordResult(parcel)
        }

        override fun newArray(size: Int): Array<GetRelationPropBuyRecordResult?> {
            return arrayOfNulls(size)
        }
    }
}
