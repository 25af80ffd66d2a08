package app.friend.viewmodel

import app.paging.Listing
import com.telvilia.appbase.repository.friend.proto.FriendUser

/** One filter's friend listing, as built by [FriendViewModels.createFriendState]. */
typealias FriendState = Listing<FriendUser>
