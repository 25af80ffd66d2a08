/*
 * A parcelable network entity for one prop a user holds. It turns the raw expiry fields into
 * display text, packs type, name and id into a Bundle of event parameters, and checks whether the
 * prop is in use.
 */
package com.telvilia.appbase.repository.prop.proto

import app.util2.TimeUtils
import android.os.Bundle
import android.os.Parcelable
import com.telvilia.net.request.entity.INetEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserPropItem(
    val id: Long? = null,
    val userId: Long? = null,
    val propType: Int? = null,
    val propId: Long? = null,
    val propName: String? = null,
    val propIconUrl: String? = null,
    val propMediaUrl: String? = null,
    val propAnimationType: Int? = null,
    var expireIn: Long? = null,
    val expireAt: Long? = null,
    var status: Byte? = null,
    val propSourceType: Int? = null,
    val propRenderSettings: String? = null,
    val count: Int,
    val cardType: Int,
    var renewPropPrices: List<PropPricePackage>? = null,
    val currencyType: Int? = null,
    val expireType: Int,
    val extraJson: String? = null
) : INetEntity, Parcelable {

    /**
     * Excluded from parceling, so a copy rebuilt from a Parcel always has false here, whatever the
     * sender set.
     */
    @IgnoredOnParcel
    var isDefaultCustomBackground: Boolean = false

    /**
     * A null expireAt is formatted as zero seconds rather than failing.
     */
    val readableExpireAtTime: String
        get() = TimeUtils.formatDateTimeSeconds(expireAt ?: 0L)

    val readableExpireInTime: String
        get() {
            val expire = expireIn
            // Null or negative remaining time is clamped to zero, so -5000 formats the same as 0.
            val expireTime = if (expire == null || expire < 0) 0L else expire
            return TimeUtils.formatMillisToDaysTime(expireTime)
        }

    /**
     * Clamps expireIn the same way but uses the hour formatter, not the day formatter above.
     */
    val readableExpireInTimeToDays: String
        get() {
            val expire = expireIn
            val expireTime = if (expire == null || expire < 0) 0L else expire
            return TimeUtils.formatMillisToHourTime(expireTime)
        }

    fun createEventParamBundle(): Bundle {
        return Bundle().apply {
            // String templates turn a null propType or propId into the text "null", while a null
            // name becomes an empty string.
            putString("type", "$propType")
            putString("name", propName ?: "")
            putString("id", "$propId")
        }
    }

    fun isInUse(): Boolean {
        // A null status counts as not in use; only the value 2 matches.
        return status != null && status == STATUS_IN_USE
    }

    companion object {
        /**
         * The room's default custom background as one of the user's props: a background (type 3)
         * whose icon and media are the given image, with no id and no count.
         */
        fun createDefault(backgroundUrl: String) = UserPropItem(
            propType = SysPropItem.TYPE_BACKGROUND,
            propIconUrl = backgroundUrl,
            propMediaUrl = backgroundUrl,
            count = 0,
            cardType = 0,
            expireType = 0,
        )

        /**
         * Values stored in the Byte status field and compared by isInUse.
         */
        const val STATUS_EXPIRED: Byte = 0
        const val STATUS_REVIEWING: Byte = 1
        const val STATUS_IN_USE: Byte = 2
        const val STATUS_IDLE: Byte = 3
        const val STATUS_REVIEW_REFUSED: Byte = 4
        /**
         * Values for the expireType field.
         */
        const val EXPIRE_TYPE_REMINDER_TIME: Int = 1
        const val EXPIRE_TYPE_AT_TIME: Int = 3
    }
}
