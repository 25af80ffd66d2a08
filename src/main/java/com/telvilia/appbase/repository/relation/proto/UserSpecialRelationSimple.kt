/*
 * Common relation fields: the relation id, the other user's id, name, face and gender, and the
 * relation type and text.
 */
package com.telvilia.appbase.repository.relation.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * Every parameter defaults to zero or null, so subclasses can pass nothing.
 */
open class UserSpecialRelationSimple(
    // 亲密度id
    val id: Long = 0,
    // 用户id
    val userId: Long= 0,
    // cp昵称
    val userName: String? = null,
    // cp头像
    val userFace: String? = null,
    // 用户性别
    val userGender: Byte = 0,
    // 亲密度类型
    val relationType: Int = 0,
    // 关系名
    val relationText: String? = null,
) : INetEntity {
    companion object
}
