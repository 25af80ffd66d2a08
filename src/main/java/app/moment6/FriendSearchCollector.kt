/*
 * Hands each PagingData emission to the fragment's adapter; submitData suspends for as long as
 * that generation stays current.
 */
package app.moment6

import androidx.paging.PagingData
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment

class FriendSearchCollector(val fragment: SearchFriendForMentionFragment) {
    suspend operator fun invoke(pagingData: PagingData<FriendUser>) {
        fragment.adapter.submitData(pagingData)
    }
}
