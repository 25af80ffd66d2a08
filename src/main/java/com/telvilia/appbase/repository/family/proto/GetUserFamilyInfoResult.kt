/*
 * Wraps one nullable UserFamilyInfo. Its setter is private, so outside code can only read it.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

@Suppress("MemberVisibilityCanBePrivate")
class GetUserFamilyInfoResult : INetEntity {
    var userFamilyInfo: UserFamilyInfo? = null
        private set
}
