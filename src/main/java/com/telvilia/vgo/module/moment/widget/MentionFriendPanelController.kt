package com.telvilia.vgo.module.moment.widget

import com.telvilia.appbase.repository.friend.proto.FriendUser

interface MentionFriendPanelController {
    interface MentionFriendListener {
        /**
         * Set of friends already chosen, so each friend appears at most once.
         */
        val friends: Set<FriendUser>
        fun onFriendSelected(friend: FriendUser)
    }
}
