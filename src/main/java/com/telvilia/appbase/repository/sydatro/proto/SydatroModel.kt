/*
 * Network entity for one sydatro offer with its prices, buy type, privileges and expiry; computed
 * properties count privileges whose status is 1 and turn millisecond expiry values into whole
 * days.
 */
package com.telvilia.appbase.repository.sydatro.proto

import com.telvilia.net.request.entity.INetEntity

data class SydatroModel(
    val actualPrice: Long,
    val buyType: Int,
    val displayMemo: String,
    val displayName: String,
    val expireIn: Long,
    val iconUrl: String,
    val id: Long,
    val level: Int,
    val price: Long,
    val privileges: List<PrivilegeModel>,
    val renewPrice: Long,
    val inUseSydatroExpireIn: Long?
) : INetEntity {

    /**
     * Buy type codes 1 to 4 for the buyType field.
     */
    companion object {
        const val BUY_TYPE_NEW = 1
        const val BUY_TYPE_RENEW = 2
        const val BUY_TYPE_UPGRADE = 3
        const val BUY_TYPE_LOWER = 4
    }

    /**
     * 有效的特权项目数
     */
    val privilegeValidSize: Int
        get() = privileges.count { it.status == 1 }

    /**
     * 持续天数
     */
    val expireDays: Long
        get() {
            // Integer division drops any partial day, so expireIn 172,800,000 gives 2 days and
            // 86,399,999 gives 0.
            return this.expireIn / (1000 * 24 * 60 * 60).toLong()
        }

    /**
     * 正在使用的贵族的到期天数
     */
    val inUsedExpireDays: Long
        get() {
            // A null inUseSydatroExpireIn returns 0 days instead of dividing.
            return (this.inUseSydatroExpireIn ?: return 0) / (1000 * 24 * 60 * 60)
        }
}
