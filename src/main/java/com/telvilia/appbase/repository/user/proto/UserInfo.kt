/*
 * Extends UserDto with profile-page data: special relations grouped under integer type keys, a
 * background picture, visitor-view permission, an attribute map and service flags. Relation
 * getters read the first entry of a type's list. Privilege checks look up numeric ids in
 * activePrivileges through BundleUtils, and isSelf compares the user id with the logged-in uid.
 */
package com.telvilia.appbase.repository.user.proto

import app.login.LocalUserRepository
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelationWithHeadWear
import com.telvilia.appbase.user.UserAttribute
import ui.BundleUtils
import usertier.UserTier

class UserInfo(
    private val userSpecialRelations: Map<Int, List<UserSpecialRelationWithHeadWear>>,
    val backgroundImage: UserPicture?,
    var viewVisitorStatus: Boolean = false, //当前用户是否有查看访客的权限

    val photoLikedCount: Int,
    val userPictureLikedStatus: Boolean = false,
    val newUser: Boolean = false,

    val userAttributeMap: Map<String, UserAttribute>? = null, //用户属性
    val userInRoomId: String?,
    val customerService: Boolean,
    val notAllowBeBlacked: Boolean, //是否不允许被拉黑
) : UserDto() {
    fun getCoupleRelation(): UserSpecialRelationWithHeadWear? {
        if (userSpecialRelations.isNotEmpty()) {
            userSpecialRelations[6]?.let {
                if (it.isNotEmpty()) return it.first()
            }
        }
        return null
    }    //情侣关系

    /**
     * Key 6 wins when its list has an entry. An empty or absent key-6 list falls back to the first
     * entry under key 1, else null.
     */
    fun getCpRelationUser(): UserSpecialRelationWithHeadWear? {
        if (userSpecialRelations.isNotEmpty()) {
            userSpecialRelations[6]?.let {
                if (it.isNotEmpty()) return it.first()
            }
            userSpecialRelations[1]?.let { return it.getOrNull(0) }
        }
        return null
    }    //cp关系 优先取情侣关系

    /**
     * Without any activePrivileges the answer is false.
     */
    fun hasUseGifAvatarPrivilege(): Boolean {
        activePrivileges?.let {
            return BundleUtils.findPrivilege(41, it) != null
        }
        return false
    }

    fun hasUseGifBackgroundPrivilege(): Boolean {
        activePrivileges?.let {
            return BundleUtils.findPrivilege(43, it) != null
        }
        return false
    }

    fun isSelf(): Boolean {
        val id: Long = this.id
        val currentUid = LocalUserRepository.getCurrentUid()
        // With no current uid the result is false.
        return currentUid != null && id == currentUid
    }

    fun isCoinAgency(): Boolean = UserTier.CoinAgency.matches(mark)

    fun getMysteriousManInfo(): UserAttribute? = userAttributeMap?.get("5") //神秘人信息
}
