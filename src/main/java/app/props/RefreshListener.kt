package app.props

import app.chatroom.mute.RoomMessageDisablePagingFragment
import app.ranking.RankingListFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment

/**
 * Pull-to-refresh of a list screen; [kind] tells what [target] is:
 * 0: the muted-users paging list ([target] RoomMessageDisablePagingFragment): its pages load again;
 * 1: a gift ranking list ([target] RankingListFragment): the ranking is fetched again;
 * 2: the family ranking list ([target] FamilyRankingListFragment): the ranking of the page's period
 *    is fetched again and the header closes;
 * 9: the friend list ([target] FriendListFragment): its paged list loads again.
 * Kinds 4 (room convene page) and 27 (game broadcast list) have no branch: their sites do not show
 * what they reload.
 */
class RefreshListener(private val kind: Int, private val target: Any?) : OnRefreshListener {

    constructor(fragment: RoomMessageDisablePagingFragment) : this(0, fragment)

    constructor(target: Any?, kind: Int, refreshLayout: RefreshLayout?) : this(kind, target)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            0 -> (target as RoomMessageDisablePagingFragment).adapter.refresh()
            1 -> {
                (target as RankingListFragment).fetchRanking()
                refreshLayout.finishRefresh()
            }
            27 -> (target as app.lorneno.LorneNoFragment2).refresh()
            // The friend list: its current pages are dropped and load again from the first.
            9 -> (target as app.friend.list.FriendListFragment).viewModel.fList.value?.dataSource?.invalidate()
            2 -> {
                val fragment = target as FamilyRankingListFragment
                fragment.viewModel.fetch(fragment.viewModel.timeType)
                refreshLayout.finishRefresh()
            }
        }
    }
}
