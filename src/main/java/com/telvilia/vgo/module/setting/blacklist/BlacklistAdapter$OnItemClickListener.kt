package com.telvilia.vgo.module.setting.blacklist

import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser

/**
 * The blacklist rows' click listener: a row's unblock button asks to confirm unblocking its user.
 */
interface `BlacklistAdapter$OnItemClickListener` {
    fun showUnblockConfirm(user: BlacklistUser)
}
