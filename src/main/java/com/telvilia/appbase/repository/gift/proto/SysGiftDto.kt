/*
 * Describes a gift received over the network and classifies it. Activity checks compare the nested
 * activity info's type with the codes declared in SysGiftActivityDto. Mark checks pass a GiftType
 * to hasGiftDtoMark. equals and hashCode are overridden to use a fixed subset of fields.
 */
package com.telvilia.appbase.repository.gift.proto

import app.gift2.hasGiftDtoMark
import app.gift2.GiftType

import com.telvilia.net.request.entity.INetEntity

data class SysGiftDto(
    val code: String,
    val currencyType: Int,
    val hotStatus: Int,
    val iconUrl: String,
    val id: Long,
    val level: Int,
    val mediaUrl: String,
    val animationType: Int,
    val name: String,
    val price: Long,
    val status: Int,
    val versionTimestamp: Long,
    val activityInfo: SysGiftActivityDto?,
    var count: Long, // 礼物数量
    val specialRelationCreationType: Int? = null,
    val lock: Boolean = false,
    val markType: Int,
) : INetEntity {

    companion object {
        const val CREATE_CP_TYPE = 1
        /**
         * These are the values for currencyType. Because currencyType takes part in equality, the
         * same id priced in crystal and in gold gives two unequal gifts.
         */
        const val CURRENCY_TYPE_CRYSTAL = 0
        const val CURRENCY_TYPE_GOLD = 1
    }

    /**
     * This is true whenever activity info is present, even if its type is 0 or a code with no
     * constant.
     */
    val isActivityGift: Boolean
        get() = activityInfo != null

    /**
     * Each type check uses a safe call, so a gift without activity info yields null, which never
     * equals a code, and the check returns false.
     */
    val isBlindBoxGift: Boolean
        get() {
        return activityInfo?.type == SysGiftActivityDto.TYPE_BLIND_BOX
    }

    fun isNamingGift(): Boolean = activityInfo?.type == SysGiftActivityDto.TYPE_NAMING_GIFT

    fun isCustomGift(): Boolean = activityInfo?.type == SysGiftActivityDto.TYPE_CUSTOM

    fun isBelriLor(): Boolean = activityInfo?.type == SysGiftActivityDto.TYPE_LUCKY_GIFT

    fun isCpActivityGift() : Boolean{
        return activityInfo?.type == SysGiftActivityDto.TYPE_CP_ACTIVITY
    }

    fun isWeeklyStarGift() : Boolean {
        return activityInfo?.type == SysGiftActivityDto.TYPE_WEEKLY_STAR
    }

    /**
     * For example, type 501, 200, 51 or 503 counts. Type 1 and type 500 are excluded, and so is a
     * type of 0 or below. The ?: 0 only satisfies nullability, since isActivityGift has already
     * confirmed activity info exists.
     */
    fun isCommonActivityGift(): Boolean {
        return isActivityGift && !isWeeklyStarGift() && isBelriLor().not() && (activityInfo?.type ?: 0) > 0
    }

    /**
     * 是否包含礼物标记类型
     */
    fun isNamingGiftMark(): Boolean = hasGiftDtoMark(GiftType.Naming)

    /**
     * Mark checks ignore activityInfo, so isNamingGift and isNamingGiftMark are evaluated
     * independently.
     */
    val isMagicGift: Boolean
        get() = hasGiftDtoMark(GiftType.Magic)

    fun isSoundGift(): Boolean = hasGiftDtoMark(GiftType.Sound)

    val isDispelMagicGift: Boolean
        get() = hasGiftDtoMark(GiftType.DISPEL_MAGIC)

    fun isNewGiftMark(): Boolean = hasGiftDtoMark(GiftType.New)


    /**
     * Equality uses only id, count, currencyType, lock and level, so two gifts differing in price,
     * name or activity still compare equal. hashCode uses the same fields, so equal objects hash
     * alike in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is SysGiftDto &&
            id == other.id &&
            count == other.count &&
            currencyType == other.currencyType &&
            lock == other.lock &&
            level == other.level
    }

    override fun hashCode(): Int {
        // Here is a worked example with id 1, count 2, currencyType 0, lock false (hash 1237) and
        // level 3. The steps give 1, then 33, then 1023, then 32950, and finally 1021453.
        var result = id.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + currencyType
        result = 31 * result + lock.hashCode()
        result = 31 * result + level
        return result
    }
}
