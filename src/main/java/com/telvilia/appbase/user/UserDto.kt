/*
 * Carries a user's profile fields as a network entity and derives status checks and display
 * strings from them. Each status check compares the status field against one companion constant.
 * The birthday, read as epoch milliseconds, is formatted as a date.
 */
package com.telvilia.appbase.user

import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.net.request.entity.INetEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class UserDto(
    var birthday: Long? = null,
    var concernsCount: Long = 0,
    var countryCode: String? = null,
    var countryId: Long? = null,
    var countryRegionCode: String? = null,
    var faceImage: String? = null,
    var followersCount: Long = 0,
    var gender: Int = 0,
    var id: Long = 0,
    var mobile: String? = null,
    var nickName: String? = null,
    var roomId: String? = null,
    var roomShortId: String? = null,
    var shortId: Long = 0,
    var signature: String? = null,
    var status: Int = 0,
    var level: Int = 0,
    val inUseHeadWearAnimationType: Int? = null,
    val inUseHeadWearUrl: String? = null,
    val inUseHeadWearRenderSettings: String? = null,
    val inUseMountAnimationType: Int? = null,
    val inUseMountUrl: String? = null,
    var wealthLevel: Int = 0,
    val activeMedals: List<SimpleMedal> = emptyList()
) : INetEntity {

    /**
     * Exactly one of these three checks is true for status 1, 2 or 3. None is true for 0
     * (disabled) or any other value.
     */
    fun hasCompletedProfile(): Boolean {
        return status == USER_INFO_STATUS_COMPLETED
    }

    fun needCompleteInfo(): Boolean {
        return status == USER_INFO_STATUS_UN_COMPLETED
    }

    fun needSetPassword(): Boolean {
        return status == USER_INFO_STATUS_NEED_SET_PASSWORD
    }

    fun getBirthdayString(): String {
        // The local copy lets the null check smart-cast the mutable property.
        val birthday = this.birthday
        return if (birthday != null) {
            // The default locale and time zone decide the calendar day. A null birthday gives an
            // empty string instead.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(birthday))
        } else ""
    }

    fun getShortIdDesc(): String {
        // The default shortId of 0 gives "ID: 0".
        return "ID: $shortId"
    }

    companion object {
        const val USER_INFO_STATUS_DISABLE = 0

        const val USER_INFO_STATUS_UN_COMPLETED = 1

        const val USER_INFO_STATUS_COMPLETED = 2

        const val USER_INFO_STATUS_NEED_SET_PASSWORD = 3

        /**
         * The default gender of 0 matches this unspecified value.
         */
        const val USER_INFO_GENDER_UNSPECIFIED = 0

        const val USER_INFO_GENDER_MALE = 1

        const val USER_INFO_GENDER_FEMALE = 2
    }
}
