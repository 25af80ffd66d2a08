/*
 * Describes one relation-apply or follow system message, stored as a Room entity and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must move
 * the sixteen fields in one shared order, so a field added to either side must be added to the
 * other at the same position. confirm and reject change only eventType in memory, so callers must
 * save the object themselves. equals and hashCode cover every field, including the mutable ones,
 * so changing eventType, hasRead, timestamp or accountId changes the hash.
 */
package com.telvilia.appbase.repository.apply.proto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import apply.ApplySysMsgCreator
import com.telvilia.net.request.entity.INetEntity

/**
 * 关系申请系统消息映射
 *
 * @property msgType 申请类型  1:关系申请 2:关注
 * @property ownerId 用户的排他性id
 * @property faceImage 头像
 * @property shortId 用户的shortId
 * @property nickName 用户昵称
 * @property gender 用户性别
 * @property targetId 排他性id
 * @property type 申请的关系类型
 * @property externalBizId 扩展业务id
 * @property eventType 动作类型 2:拒绝 4:确认
 * @property content 备注
 * @property iconUrl 图标地址
 * @property activeMedals 佩戴勋章
 * @property hasRead 是否已读
 * @property timestamp 消息时间
 * @property accountId 用户id
 *
 */
@Entity
data class ApplySysMsg(
    @ColumnInfo
    val msgType: Int,
    val ownerId: Long,
    val faceImage: String?,
    val shortId: String?,
    val nickName: String?,
    val gender: Int,
    val targetId: Long,
    val type: Int,
    val externalBizId: String,
    var eventType: Int,
    val content: String?,
    val iconUrl: String?,
    val activeMedals: String?,
    var hasRead: Boolean = false,
    var timestamp: Long,
    var accountId: Long,
) : INetEntity, Parcelable {

    companion object {
        /**
         * Values stored in msgType: 1 marks a relation apply and 2 marks a follow.
         */
        const val MSG_TYPE_RELATION = 1
        const val MSG_TYPE_FOLLOW = 2
        @JvmField
        val CREATOR = ApplySysMsgCreator()
    }

    /**
     * 4 is the eventType value the property docs give for a confirmed apply.
     */
    fun confirm() {
        eventType = 4
    }

    /**
     * 2 is the eventType value the property docs give for a rejected apply.
     */
    fun reject() {
        eventType = 2
    }

    /**
     * Reads values in the same order writeToParcel writes them. A null externalBizId becomes ""
     * because that property cannot be null, and any non-zero byte gives hasRead = true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(msgType)
        parcel.writeLong(ownerId)
        parcel.writeString(faceImage)
        parcel.writeString(shortId)
        parcel.writeString(nickName)
        parcel.writeInt(gender)
        parcel.writeLong(targetId)
        parcel.writeInt(type)
        parcel.writeString(externalBizId)
        parcel.writeInt(eventType)
        parcel.writeString(content)
        parcel.writeString(iconUrl)
        parcel.writeString(activeMedals)
        // Parcel has no boolean writer, so hasRead is written as the byte 1 or 0.
        parcel.writeByte(if (hasRead) 1 else 0)
        parcel.writeLong(timestamp)
        parcel.writeLong(accountId)
    }

    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Builds a 31-based rolling hash over the same fields, in the same order, that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = 0
        result = result * 31 + msgType
        // Each Long is folded by XORing its high half into its low half. For example, ownerId
        // 0x100000002 gives 2 xor 1 = 3.
        result = result * 31 + (ownerId xor (ownerId ushr 32)).toInt()
        result = result * 31 + (faceImage?.hashCode() ?: 0)
        result = result * 31 + (shortId?.hashCode() ?: 0)
        result = result * 31 + (nickName?.hashCode() ?: 0)
        result = result * 31 + gender
        result = result * 31 + (targetId xor (targetId ushr 32)).toInt()
        result = result * 31 + type
        result = result * 31 + externalBizId.hashCode()
        result = result * 31 + eventType
        result = result * 31 + (content?.hashCode() ?: 0)
        result = result * 31 + (iconUrl?.hashCode() ?: 0)
        result = result * 31 + (activeMedals?.hashCode() ?: 0)
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = result * 31 + hasRead.hashCode()
        result = result * 31 + (timestamp xor (timestamp ushr 32)).toInt()
        result = result * 31 + (accountId xor (accountId ushr 32)).toInt()
        return result
    }

    /**
     * Returns false at the first field that differs. Because it compares exactly the fields hashed
     * above, equal objects always get equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ApplySysMsg -> false
            msgType != other.msgType -> false
            ownerId != other.ownerId -> false
            faceImage != other.faceImage -> false
            shortId != other.shortId -> false
            nickName != other.nickName -> false
            gender != other.gender -> false
            targetId != other.targetId -> false
            type != other.type -> false
            externalBizId != other.externalBizId -> false
            eventType != other.eventType -> false
            content != other.content -> false
            iconUrl != other.iconUrl -> false
            activeMedals != other.activeMedals -> false
            hasRead != other.hasRead -> false
            timestamp != other.timestamp -> false
            accountId != other.accountId -> false
            else -> true
        }
    }

    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String =
        "ApplySysMsg(msgType=$msgType, ownerId=$ownerId, faceImage=$faceImage, shortId=$shortId, nickName=$nickName, gender=$gender, " +
            "targetId=$targetId, type=$type, externalBizId=$externalBizId, eventType=$eventType, content=$content, iconUrl=$iconUrl, " +
            "activeMedals=$activeMedals, hasRead=$hasRead, timestamp=$timestamp, accountId=$accountId)"
}
