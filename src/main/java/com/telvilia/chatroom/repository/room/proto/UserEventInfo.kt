package com.telvilia.chatroom.repository.room.proto

import android.os.Parcel
import android.os.Parcelable
import app.chatroom.proto.UserEventInfoCreator
import com.telvilia.net.request.entity.INetEntity

/**
 * A room event (activity) created by a user.
 * [eventStatus]: 1 under review, 2 approved, 8 rejected, 9 closed, 10 cancelled; an approved
 * event is waiting before [startTimestamp], in progress until [endTimestamp], then finished.
 * [currentUserSubscriptionStatus]: 1 subscribed, 2 not subscribed.
 */
data class UserEventInfo(
    val id: Long,
    val roomId: String?,
    val roomName: String?,
    val roomShortId: String?,
    val roomFaceImage: String?,
    val imageUrl: String?,
    val subject: String?,
    val description: String?,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val duration: Long,
    val activityUrl: String?,
    val userInfo: EventUserInfo,
    var eventStatus: Int,
    var subscribeUsersCount: Int,
    var shareUsersCount: Int,
    var currentUserSubscriptionStatus: Int,
    /** Set on the client: first item of its group in a list. */
    var groupFirst: Boolean = false
) : INetEntity, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        EventUserInfo(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    val isReviewing: Boolean get() = eventStatus == STATUS_REVIEWING
    val isRejected: Boolean get() = eventStatus == STATUS_REJECTED
    val isClosed: Boolean get() = eventStatus == STATUS_CLOSED
    val isCancel: Boolean get() = eventStatus == STATUS_CANCELLED
    val isWaiting: Boolean
        get() = eventStatus == STATUS_APPROVED && System.currentTimeMillis() < startTimestamp
    val isInProgress: Boolean
        get() = eventStatus == STATUS_APPROVED && System.currentTimeMillis() in startTimestamp until endTimestamp
    val isFinished: Boolean
        get() = eventStatus == STATUS_APPROVED && System.currentTimeMillis() >= endTimestamp
    val isSubscribed: Boolean get() = currentUserSubscriptionStatus == 1

    /** The creator may close an event that has not ended and was not turned down. */
    fun canBeClose(): Boolean = isReviewing || isWaiting || isInProgress

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(roomId)
        parcel.writeString(roomName)
        parcel.writeString(roomShortId)
        parcel.writeString(roomFaceImage)
        parcel.writeString(imageUrl)
        parcel.writeString(subject)
        parcel.writeString(description)
        parcel.writeLong(startTimestamp)
        parcel.writeLong(endTimestamp)
        parcel.writeLong(duration)
        parcel.writeString(activityUrl)
        userInfo.writeToParcel(parcel, flags)
        parcel.writeInt(eventStatus)
        parcel.writeInt(subscribeUsersCount)
        parcel.writeInt(shareUsersCount)
        parcel.writeInt(currentUserSubscriptionStatus)
        parcel.writeByte(if (groupFirst) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val STATUS_REVIEWING = 1
        const val STATUS_APPROVED = 2
        const val STATUS_REJECTED = 8
        const val STATUS_CLOSED = 9
        const val STATUS_CANCELLED = 10

        @JvmField
        val CREATOR = UserEventInfoCreator()
    }
}
