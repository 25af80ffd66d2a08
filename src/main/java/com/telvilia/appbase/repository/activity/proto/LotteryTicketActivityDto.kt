/*
 * Holds a lottery ticket activity's banner URL with its draw and end timestamps, and makes it
 * Parcelable. The Parcel constructor reads a string and then two longs, in writeToParcel's order.
 * CREATOR uses that constructor to rebuild instances.
 */
package com.telvilia.appbase.repository.activity.proto

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

/**
 * 抽奖券活动
 *
 * @param bannerUrl 活动封面图地址
 * @param lotteryDrawTimestamp 开奖时间
 * @param endTimestamp 结束时间
 */
data class LotteryTicketActivityDto(
    val bannerUrl: String,
    val lotteryDrawTimestamp: Long,
    val endTimestamp: Long
) : INetEntity, Parcelable {
    /**
     * The non-null assertion throws if the parcel holds a null string, since bannerUrl is
     * non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerUrl)
        // Draw time is written before end time, and reads must keep this order.
        parcel.writeLong(lotteryDrawTimestamp)
        parcel.writeLong(endTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LotteryTicketActivityDto> {
        override fun createFromParcel(parcel: Parcel): LotteryTicketActivityDto {
            return LotteryTicketActivityDto(parcel)
        }

        override fun newArray(size: Int): Array<LotteryTicketActivityDto?> {
            return arrayOfNulls(size)
        }
    }
}
