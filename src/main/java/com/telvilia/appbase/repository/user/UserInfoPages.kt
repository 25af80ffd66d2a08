/*
 * Network entity holding one page of UserInfo items together with its paging counters.
 */
package com.telvilia.appbase.repository.user

import com.telvilia.net.request.entity.INetEntity

class UserInfoPages : INetEntity {
    var status = 0
    var page = 0
    var page_count = 0
    var total_counts = 0
    /**
     * Defaults to null, so callers must handle a missing list.
     */
    var data: List<UserInfo>? = null
}
