package com.telvilia.appbase.repository.userlevel.proto

import userlevel.event.UserLevelUpEventCreator

import android.os.Parcel
import android.os.Parcelable

import com.telvilia.net.request.entity.INetEntity

data class UserLevelUpEvent(

    //最新等级，代表升级或降级后的等级数值
    val level: Int,

    //升降级类型
    val levelChangeType: Int,

    //等级图标
    val levelIcon: String?,

    //是否来源于PUSH标识
    var fromPush: Boolean = true,

    //短id
    val shortId: String?

) : INetEntity, Parcelable {
    companion object {

        /**
         * Values for GetLevelUpEventReq.levelType.
         */
        const val LEVEL_TYPE_CHARM = 0

        const val LEVEL_TYPE_WEALTH = 1

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField

        val CREATOR = UserLevelUpEventCreator()
    }

    // For Parcelable: we create the object from the parcel
    // Note that the order in which we read data from the
    // parcel must match that in which we
    // wrote it (see writeToParcel() below)

    constructor(parcel: Parcel) : this(
        level = parcel.readInt(),
        levelChangeType = parcel.readInt(),
        levelIcon = parcel.readString(),
        fromPush = parcel.readByte() != 0.toByte(),
        shortId = parcel.readString()
    )

    /**
     * Field order here must match the Parcel constructor exactly: two ints, a string, one byte, a
     * string. Reordering or inserting a field corrupts every value read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(level)
            writeInt(levelChangeType)
            writeString(levelIcon)
            // Boolean travels as one byte; the constructor reads any nonzero byte as true.
            writeByte(if (fromPush) 1 else 0)
            writeString(shortId)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
