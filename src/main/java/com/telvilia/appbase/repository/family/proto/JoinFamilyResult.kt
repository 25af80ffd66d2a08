/*
 * Carries a join status and remaining join-limit timestamp, both default zero.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

class JoinFamilyResult : INetEntity {

    var joinStatus: Int = 0

    var joinFamilyRemoveLimitRemainTimestamp: Long = 0 // 限制加入时间剩余

}
