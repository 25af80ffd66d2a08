package com.telvilia.appbase.repository.moment.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity
import java.util.Date

/**
 *
 * @property commentId 评论ID
 * @property momentId 动态的ID
 * @property content 评论内容
 * @property userId 用户ID
 * @property userNickName 用户的昵称
 * @property pid 评论主贴id
 * @property toUserId “回复”的userId
 * @property toUserNickName “回复”昵称
 * @property replyId “回复”的评论的ID
 * @property createDate 评论时间
 * @property userFaceImage 用户头像
 * @property userActiveMedals 用户的激活的勋章
 * @property userActivePrivileges 用户的激活的贵族信息
 * @property liked 是否点过赞
 * @property likesCount 点赞数
 * @property commentCount 评论数
 * @property userMomentCommentInfos 最近几条评论
 * @property hotReplyIds 热点回复的ID
 * @property gender 发布者性别
 *
 */
class UserMomentCommentInfo(
    val commentId: Long,
    val content: String,
    val createDate: Date?,
    var liked: Boolean,
    var likesCount: Long,
    val momentId: Long,
    val pid: Long?,
    val replyId: Long?,
    val toUserId: Long?,
    val toUserNickName: String?,
    val userActiveMedals: List<SimpleMedal>?,
    val userActivePrivileges: List<UserPrivilege>?,
    val userFaceImage: String?,
    val userId: Long?,
    var userMomentCommentInfos: List<UserMomentCommentInfo>?,
    val userNickName: String?,
    var commentCount: Long,
    val gender: Int?,
    val momentAtUserDataList: List<MentionedUser>? =null,
) : INetEntity {
    /**
     * Kept outside the constructor, so it is not a constructor argument and stays null until
     * assigned after the object is built. Like the var fields liked, likesCount, commentCount and
     * userMomentCommentInfos, it can be changed in place, so any holder of this instance sees the
     * update. Nested userMomentCommentInfos use this same type, so replies can carry their own
     * replies.
     */
    var hotReplyIds: MutableSet<Long>? = null
}
