/*
 * Base network result with a nullable blockedUntil that only this class can set.
 */
package com.telvilia.appbase.repository.moment.proto

import com.telvilia.net.request.entity.INetEntity

open class BaseMomentResult : INetEntity {
    var blockedUntil: Long? = null
        private set
}
