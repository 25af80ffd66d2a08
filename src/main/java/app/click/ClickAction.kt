package app.click

import androidx.lifecycle.LiveData
import app.family.rank.FamilyUsersDataSource
import app.family.rank.FamilyUsersPageDataSource
import app.paging.PageNetworkState

/**
 * Picks a load state of the family member list's current data source, for switchMap, by [kind]:
 * 21: refresh state of the member list; 22: its paging (network) state;
 * 23: refresh state of the member search; 24: its paging state.
 */
class ClickAction(@JvmField val kind: Int) : (Any?) -> LiveData<PageNetworkState> {

    override fun invoke(source: Any?): LiveData<PageNetworkState> =
        when (kind) {
            21 -> (source as FamilyUsersDataSource).initialLoadState
            22 -> (source as FamilyUsersDataSource).afterLoadState
            23 -> (source as FamilyUsersPageDataSource).initialState
            else -> (source as FamilyUsersPageDataSource).afterState
        }
}
