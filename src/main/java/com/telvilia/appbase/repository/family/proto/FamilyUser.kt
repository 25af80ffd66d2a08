package com.telvilia.appbase.repository.family.proto

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.appbase.repository.user.proto.SimpleUser

/**
 * 家族成员信息
 */
class FamilyUser : SimpleUser() {

    /**
     * 成员ID,用于操作家族成员的接口
     */
    val familyUserId: Long = 0L

    /**
     * 家族中成员的角色
     */
    val familyUserRole: Int? = null

    /**
     * 用户当前所在的房间ID
     */
    val currentRoomId: String? = null

    /**
     * 用户出生日期
     */
    val birthday: String? = null

    /**
     *  性别
     */
    var gender: Int = 0

    /**
     * 用户佩戴的勋章信息
     */
    val activeMedals: List<SimpleMedal> = emptyList()

    /**
     * 用户拥有的特权信息
     */
    val activePrivileges: List<UserPrivilege>? = null
}
