/*
 * FriendSearchListener runs when the search is submitted. It reads and trims the input, clears the
 * adapter's selection, asks the view model to search and logs which mode was active.
 * NoSlotDialogConfirmListener handles the confirm button of a no-slot dialog. With the same miss
 * and cardHasUnlockTip flags, it either uses a slot card or opens the store.
 */
package app.friend.list

import analytics.Analytics
import android.app.Activity
import android.app.Dialog
import android.view.View
import app.binding2.SecondaryInputBinding
import app.relation2.useSlotCardAndConfirmSpecialRelation
import com.bumptech.glide.load.engine.i_2
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.AristocracyNavigator

internal class FriendSearchListener(
    private val view: SecondaryInputBinding,
    private val fragment: FriendListFragment,
    private val miss: Boolean,
    private val cardHasUnlockTip: Boolean
) : Function1<View, Unit> {

    override fun invoke(p0: View) {
        // Only null text stops the search; an empty or blank input still searches with an empty
        // key.
        val searchKey = view.searchInput.text?.toString()?.trim() ?: return
        val friendListAdapter = fragment.friendAdapter
        // The selection is cleared and then swapped for a fresh copy, so selectedItemsSource
        // observers get a new set instance instead of the one the adapter keeps mutating.
        friendListAdapter.checkedItems.clear()
        friendListAdapter.checkedItems = LinkedHashSet(friendListAdapter.checkedItems)
        friendListAdapter.selectedItemsSource.postValue(friendListAdapter.checkedItems)
        friendListAdapter.notifyDataSetChanged()
        fragment.viewModel.searchFriendList(searchKey)
        Analytics.logEvent(
            "friend_search",
            "type",
            when {
                // miss takes precedence, so with both flags true the type is "2".
                miss -> "2"
                cardHasUnlockTip -> "3"
                else -> "1"
            })
    }
}

internal class NoSlotDialogConfirmListener(
    private val miss: Boolean,
    private val cardHasUnlockTip: Boolean,
    private val activity: Activity,
    private val callback: SimpleResultCallback?
) : Function1<Dialog, Unit> {

    override fun invoke(p0: Dialog) {
        // Only miss without an unlock tip uses the slot card; each other combination opens the
        // store and logs the jump.
        if (miss && !cardHasUnlockTip) {
            useSlotCardAndConfirmSpecialRelation(callback)
        } else {
            AristocracyNavigator.openStore(activity, null, 5, 2L)
            Analytics.logEvent("rel_no_slot_jump_mall_confirm_click")
        }
    }
}
