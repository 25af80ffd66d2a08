package com.telvilia.appbase.repository.user

import com.telvilia.net.request.entity.INetEntity

class UserInfo : INetEntity {
    /**
     * createdAt : 2017-05-24T17:29:05.790Z
     * publishedAt : 2017-05-24T17:29:05.790Z
     * type : 福利
     */
    var createdAt: String? = null
    var publishedAt: String? = null
    var type: String? = null
    var url: String? = null
    var _id: String? = null
    var author: String? = null
    var category: String? = null
    var desc: String? = null
    var images: List<String>? = null
    var stars = 0
    var views = 0
    var likeCounts = 0
    var title: String? = null

    /**
     * Equal when it is the same instance, or when both _id and url are non-null and match.
     * hashCode is derived from _id and url, so hashed collections follow this rule.
     */
    open override fun equals(other: Any?): Boolean {
        if (this === other) return true
        var result = false
        if (other is UserInfo) {
            if (this._id != null) {
                result = other._id == this._id
                result = result and (url != null && url == other.url)
            }
        }
        return result
    }

    override fun hashCode(): Int {
        return 31 * (_id?.hashCode() ?: 0) + (url?.hashCode() ?: 0)
    }
}
