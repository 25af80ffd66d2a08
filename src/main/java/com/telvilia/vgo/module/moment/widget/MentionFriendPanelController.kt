package com.telvilia.vgo.module.moment.widget

import com.telvilia.appbase.repository.friend.proto.FriendUser

interface MentionFriendPanelController {
    interface MentionFriendListener {
        /**
         * Ids of the friends already chosen, so each friend appears at most once; the search list
         * ticks its rows by these ids.
         */
        val friends: Set<Long>
        fun onFriendSelected(friend: FriendUser)
    }
}
