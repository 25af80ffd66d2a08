/*
 * Network entity holding two mutable flags, one for each follow direction between users.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class CheckRelationResult(
    // 是否被目标关注
    var beFollowed: Boolean,
    // 是否关注目标
    var concerned: Boolean
) : INetEntity
