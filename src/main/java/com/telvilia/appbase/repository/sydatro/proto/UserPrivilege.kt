/*
 * Holds one user's privilege record and turns its JSON privilegeValue into a typed payload. Each
 * typed getter checks privilegeType against one fixed code and, on a match, calls
 * parseUserPrivilege with the target class inferred from the getter's return type; otherwise it
 * yields null. Parsing builds a new Gson per call and logs and swallows any exception, so blank or
 * malformed JSON comes back as null.
 */
package com.telvilia.appbase.repository.sydatro.proto

import android.util.Log
import com.google.gson.Gson
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeChatBubble
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeJoinRoomEffect
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegePersonalCard
import com.telvilia.net.request.entity.INetEntity

/**
 * 用户特权
 *
 * @property sydatroId      贵族id
 * @property privilegeId        特权id
 * @property privilegeOuterId   外键id
 * @property privilegePriority  特权优先级
 * @property privilegeType      特权类型
 * @property privilegeValue     特权值
 * @property userId             用户id
 * @property userPrivilegeId    用户特权id
 */
class UserPrivilege(
    val sydatroId: Long,
    val privilegeId: Long,
    val privilegeOuterId: Long,
    val privilegePriority: Int,
    val privilegeType: Int,
    val privilegeValue: String?,
    val userId: Long,
    val userPrivilegeId: Long
) : INetEntity {

    val valueJoinRoomEffect: PrivilegeJoinRoomEffect?
        get() = if (privilegeType == 3 && privilegeValue != null) {
            // T is inferred from the property type, so the same generic parser serves this getter
            // and the two below.
            parseUserPrivilege()
        } else {
            null
        }

    val valueChatBubble: PrivilegeChatBubble?
        get() = if (privilegeType == 4 && privilegeValue != null) {
            parseUserPrivilege()
        } else {
            null
        }

    val valuePersonalCard: PrivilegePersonalCard?
        get() = if (privilegeType == 6 && privilegeValue != null) {
            parseUserPrivilege()
        } else {
            null
        }

    /**
     * 把具体的选项解析出来
     *
     * @param T     用户特权选项类型
     * @return      用户特权选项, 解析失败则会返回null
     */
    inline fun <reified T> parseUserPrivilege(): T? {
        // Blank also returns null here, so an empty or whitespace-only value never reaches Gson.
        return if (privilegeValue.isNullOrBlank()) {
            null
        } else {
            try {
                // Reading T::class.java at run time works only because T is reified in an inline
                // function.
                Gson().fromJson(privilegeValue, T::class.java)
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "parse user privilege failed. json:$privilegeValue, class:${T::class.java.simpleName}, msg:${e.message}"
                )
                null
            }
        }
    }

    companion object {
        const val TAG = "UserPrivilege"

        const val TYPE_SYDATRO_TAG = 21
        const val TYPE_SVIP_TAG = 27
        const val TYPE_SVIP_GIFT_BANNER_BG = 35
        const val TYPE_USE_GIF_AVATAR = 41
        const val TYPE_USE_GIF_BACKGROUND = 43
        const val TYPE_SVIP_COLOR_ID = 45
    }

}
