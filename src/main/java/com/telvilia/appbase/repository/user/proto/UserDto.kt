/*
 * Holds a user's profile as delivered by the network layer. Every constructor parameter has a
 * default, so a partial payload still builds an object. Helper methods turn raw fields into
 * display or decision values. Age and birthday text are suppressed when birthday equals
 * createDate, the companion's status codes drive the profile-completion checks, and mark is tested
 * against user tiers. UserInfo builds on this class for richer profile data.
 */
package com.telvilia.appbase.repository.user.proto

import app.config2.AppConfigHolder
import app.util2.TimeUtils
import util.getAge
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity
import usertier.UserTier

open class UserDto(
    var birthday: Long? = null,
    val broadcastUid: Int = 0, // 当前是哪个房主进行的直播(该值为0 表示没有直播 该值 !=0 表示直播间房主的uid)
    var concernsCount: Long = 0, // 关注数量
    var countryCode: String? = null,
    var countryId: Long? = null,
    var countryRegionCode: String? = null,
    var faceImage: String? = null,
    var followersCount: Long = 0, // 粉丝数量
    var gender: Int = 0,
    var id: Long = 0,
    var mobile: String? = null,
    var nickName: String? = null,
    var roomId: String? = null,
    var roomShortId: String? = null,
    var shortId: String? = null,
    var signature: String? = null, // 关于我
    var status: Int = 0, // 当前用户信息状态 1未完善, 已停用是0 已完善就是2 去修改密码3
    var level: Int = 0, // 等级
    val inUseHeadWearAnimationType: Int? = null,
    val inUseHeadWearUrl: String? = null,
    val inUseHeadWearRenderSettings: String? = null,
    val inUseMountAnimationType: Int? = null,
    val inUseMountUrl: String? = null,
    var wealthLevel: Int = 0,

    val activeMedals: List<SimpleMedal> = emptyList(),
    val activePrivileges: List<UserPrivilege>? = null,
    val uniqueIdLevel: Int? = null,
    val genderChangeCount: Int? = null,
    val visitorsCount: Long = 0,            // 访客数量
    val friendsCount: Int = 0,              // 好友数量
    val inUseMountRenderSettings: String? = null,
    var mark: Long = 0,                     // 用户标签
    val createDate: Long? = null,
    val ipCountry: String? = null,
    val sydatroLevel: Int = 0,
    val superSydatroLevel: Int = 0,
) : INetEntity {

    // Status codes follow the values noted on the status field: 0 disabled, 1 incomplete, 2
    // completed, 3 must set password.
    companion object {
        const val USER_INFO_STATUS_DISABLE = 0
        const val USER_INFO_STATUS_UN_COMPLETED = 1
        const val USER_INFO_STATUS_COMPLETED = 2
        const val USER_INFO_STATUS_NEED_SET_PASSWORD = 3

        const val USER_INFO_GENDER_UNSPECIFIED = 0
        const val USER_INFO_GENDER_MALE = 1
        const val USER_INFO_GENDER_FEMALE = 2
    }

    fun getBirthDayInt(): Int? {
        // Equal values, including both being null, mean no real birthday was set, so no age is
        // reported.
        if (birthday == createDate) return null

        val age = TimeUtils.dateTimeFormat.getAge(birthday) ?: return null
        // 年龄需大于配置的最小年龄(默认 1)
        val minAge = AppConfigHolder.configMap["user_min_age_limit"]?.toIntOrNull() ?: 1
        // The check is strictly greater: with the default minimum of 1, an age of 1 gives null and
        // an age of 2 gives 2. A missing or non-numeric config value falls back to 1.
        return if (age > minAge) age else null
    }

    fun getBirthdayString(): String {
        // Same rule as getBirthDayInt: a birthday equal to createDate is treated as unset and
        // shown as empty text.
        if (birthday == createDate) return ""
        // A null birthday yields an empty string through orEmpty.
        return birthday?.let { TimeUtils.formatDate(it) }.orEmpty()
    }

    // A null shortId is rendered as the text null.
    fun getShortIdDesc(): String = "ID: $shortId"

    fun hasCompletedProfile(): Boolean = status == USER_INFO_STATUS_COMPLETED
    fun isBlackUser(): Boolean = UserTier.BlackUser.matches(mark)
    fun needCompleteInfo(): Boolean = status == USER_INFO_STATUS_UN_COMPLETED
    fun needSetPassword(): Boolean = status == USER_INFO_STATUS_NEED_SET_PASSWORD
}
