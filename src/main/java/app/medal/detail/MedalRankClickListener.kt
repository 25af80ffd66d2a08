package app.medal.detail

import app.norrelor.ViewActionLambda
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo

/**
 * Row taps of the medal rank in [owner] (a MedalDetailFragment): the user's room is entered while
 * live, else the user's profile opens (ViewActionLambda kind 16).
 */
class MedalRankClickListener(val owner: Any?) {
    fun onCheckIn(info: MedalRankUserInfo) {
        ViewActionLambda((owner as MedalDetailFragment).medalRankAdapter, 16, info).invoke(null)
    }
}
