/*
 * Holds one moment post as received from the network, with its author, counters, topic, pin and
 * moderation state, and can be passed between Android components as a Parcelable. Counters and
 * flags are mutable so the UI can update likes, follows and pin state in place. Computed
 * properties turn the raw integer codes into booleans by comparing them with the companion
 * constants.
 */
package com.telvilia.appbase.repository.moment.proto

import android.os.Parcelable
import app.login.LocalUserRepository
import com.telvilia.net.request.entity.INetEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UserMomentInfo(
    val momentId: Long,
    val content: String?,
    val momentImages: List<String>?,
    val createDate: Date?,
    var liked: Boolean,
    var likesCount: Long,
    var commentCount: Long,
    var viewsCount: Long,
    var visibleRangeType: Int,
    val type: Int,
    var status: Int?,

    val userId: Long,
    val nickName: String?,
    val faceImage: String?,
    val roomId: String?,

    val dataId: Long,
    var followed: Boolean,
    val top: Boolean,
    val hot: Boolean,
    val topicId: Long?,
    val topicName: String?,
    var topStatus: Int,
    val momentAtUserDataList: List<MentionedUser>? = null
) : INetEntity, Parcelable {


    // UI-only state, not part of the parcel or equality
    @IgnoredOnParcel
    var expand = false

    // Latest and hot comments the server sends with the moment; not part of the parcel
    @IgnoredOnParcel
    var userMomentCommentInfos: List<UserMomentCommentInfo>? = null
    @IgnoredOnParcel
    var hotUserMomentCommentInfos: List<UserMomentCommentInfo>? = null
    /**
     * Reads the current uid on every access, so the result follows login changes; it is false when
     * no user is logged in.
     */
    val isSelfPosted: Boolean
        get() {
        val currentUid = LocalUserRepository.getCurrentUid()
        return currentUid != null && userId == currentUid
    }

    /**
     * Maps true to 1 and false to 0, which isPinned reads back.
     */
    fun updatePinStatus(topStatus: Boolean) {
        this.topStatus = if (topStatus) PIN_STATUS_PINNED else PIN_STATUS_UNPINNED
    }

    val isPinned
        get() = topStatus == PIN_STATUS_PINNED
    /**
     * A null status makes this and isInvisibleSetByAdmin false.
     */
    val isReviewing
        get() = status == MOMENT_STATUS_REVIEWING
    val isInvisibleSetByAdmin
        get() = status == MOMENT_STATUS_ADMIN_SET_INVISIBLE


    /**
     * In this class, only the pinned, reviewing and admin-invisible codes are read.
     */
    companion object {
        const val PIN_STATUS_UNPINNED = 0
        const val PIN_STATUS_PINNED = 1
        const val MOMENT_STATUS_DELETED = 0//用户删除
        const val MOMENT_STATUS_AVAILABLE = 1//可用
        const val MOMENT_STATUS_REVIEWING = 2//审核中
        const val MOMENT_STATUS_REJECTED = 3//审核被拒绝
        const val MOMENT_STATUS_ADMIN_DELETED = 4//管理员删除
        const val MOMENT_STATUS_ADMIN_SET_INVISIBLE = 7//管理员设为不可见
    }
}
