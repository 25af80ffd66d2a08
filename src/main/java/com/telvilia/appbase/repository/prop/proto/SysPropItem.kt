/*
 * Describes a prop item that implements INetEntity and is passed between Android components as a
 * Parcelable generated by Parcelize. Only constructor values travel through a Parcel, so
 * isDefaultRoomBackground, set after construction, comes back false on the receiving side. Derived
 * values are computed on each read. expireInDays floors expireIn from milliseconds to whole days:
 * 172,800,000 gives 2, 129,600,000 gives 1, and null gives 0. micSkin parses the renderSettings
 * JSON, and createEventParamBundle flattens key fields into bundle extras.
 */
package com.telvilia.appbase.repository.prop.proto

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.google.gson.Gson
import com.telvilia.net.request.entity.INetEntity

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SysPropItem(
    val id: Long,
    val code: String? = null,
    val name: String? = null,
    val type: Int? = null,
    val animationType: Int? = null,
    val price: Long? = null,
    val currencyType: Int? = null,
    val iconUrl: String? = null,
    val mediaUrl: String? = null,
    val expireIn: Long? = null,
    val freeType: Int? = null,
    val renderSettings: String? = null,
    var propPrices: List<PropPricePackage>? = null,
    val relationPropId: Long? = null,
    val inUse: Boolean = false,
    val expire: Boolean = false,
    val displayNew: Boolean = false,
    val using: Boolean = false,
) : INetEntity, Parcelable {

    /**
     * 记录是否为房间默认背景
     */
    @IgnoredOnParcel
    var isDefaultRoomBackground: Boolean = false

    /**
     * 组装埋点里的道具参数
     */
    fun createEventParamBundle() = Bundle().apply {
        // A null type is sent as "0", and id is always set, so both keys are present in every
        // bundle.
        putString("type", this@SysPropItem.type?.toString() ?: "0")
        putString("id", this@SysPropItem.id.toString())
        // code is put as-is and may be null.
        putString("code", this@SysPropItem.code)
        // Unlike type, a null currencyType becomes the text "null", because Kotlin's toString on a
        // null value yields that string.
        putString("currencyType", this@SysPropItem.currencyType.toString())
        // A missing name becomes an empty string and a missing price becomes 0, so neither extra
        // is null.
        putString("name", this@SysPropItem.name.orEmpty())
        putLong("price", this@SysPropItem.price ?: 0L)
    }

    /**
     * 道具到期剩余天数
     */
    val expireInDays: Long
        get() = expireIn?.let { it / 1000 / 3600 / 24 } ?: 0L

    /** 麦位皮肤 */
    val micSkin: MicSkin? get() {
        // Null or blank settings skip parsing and give no skin.
        return if (!renderSettings.isNullOrBlank()) {
            try {
                // A new Gson parses the JSON on every read of micSkin and nothing is cached, so
                // frequent reads repeat the work.
                val settings = Gson().fromJson(renderSettings, MicSkinRenderSettings::class.java)
                settings.micSkin
            } catch (e: Exception) {
                // Any parse failure, such as malformed JSON, is logged and returned as no skin
                // rather than thrown.
                Log.e("SysPropItem", "SysPropItem parse mic skin error: ${e.message}")
                null
            }
        } else {
            null
        }
    }

    companion object {
        /**
         * The room's default background as a store item: a background whose icon and media are
         * the given image; it has no id (0) and no price.
         */
        fun createDefault(backgroundUrl: String) = SysPropItem(
            id = 0L,
            type = TYPE_BACKGROUND,
            iconUrl = backgroundUrl,
            mediaUrl = backgroundUrl,
        )

        /**
         * 道具类型 头像框、座驾、背景、聊天气泡
         */
        const val TYPE_HEAD_WEAR = 1
        const val TYPE_MOUNTS = 2
        const val TYPE_BACKGROUND = 3
        const val TYPE_CHAT_BUBBLE = 4
        const val TYPE_CARD = 5
        const val TYPE_JOIN_EFFECT = 6
        const val TYPE_PERSONAL_CARD_BORDER = 7
        const val TYPE_UNIQUE_ID = 8
        const val TYPE_FLOATING = 9
        const val TYPE_RING = 11

        /** 麦位装扮 */
        const val TYPE_MIC_OUTFIT = 12

        /**
         * 货币类型
         */
        const val CURRENCY_TYPE_CRYSTALS = 0
        const val CURRENCY_TYPE_GOLDS = 1
        const val CURRENCY_TYPE_FREE = 99
        const val CURRENCY_TYPE_ACTIVITY = 100

        /**
         * 卡牌类型
         */
        const val CARD_TYPE_RELATION = 2
        const val CARD_TYPE_SLOT = 3
        const val CARD_TYPE_TOPPING = 4

        /**
         * 动画类型
         * 图片 1
         * SVGA 2
         */
        const val ANIM_TYPE_IMAGE = 1
        const val ANIM_TYPE_SVGA = 2
        const val ANIM_TYPE_MP4 = 4
        const val ANIM_TYPE_YYEVA = 5

        /**
         * 默认麦位框尺寸比例值
         */
        const val DEFAULT_HEAD_WEAR_SIZE_RATIO = 1.8182f
    }
}
