/*
 * Keeps the gift panel's send-target controls in step with the selection and the room's seats.
 * Case 0 runs on each new SelectItemData. It styles the select-type button, its text or icon and
 * the off-seat user row for send type 1, 2 or 3, shows the loading dialog when the selection
 * changed, and stores it in fragment.selection. The other case runs when the seats change. It
 * rebuilds the seat adapter, shows or hides the off-seat row for userId, and prunes a type-1
 * selection to users still reachable, posting it to selectItemLiveData.
 */
package app.action

import android.graphics.Color
import android.view.View
import app.ui.binding.GiftPanelBinding
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import app.popup.SelectItemData

/**
 * One handler type serves two callbacks; caseIndex 0 takes a SelectItemData (or null) from the
 * selection observer, any other value takes the seats' new list and rebuilds the seat list.
 */
class GiftSeatStateHandler(
    val fragment: RoomGiftPanelFragment,
    val userId: Long?,
    val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast accepts null, and with no binding nothing is restyled and
                // fragment.selection is not updated either.
                val selectItem = it as SelectItemData?
                val binding = fragment.binding as GiftPanelBinding?
                if (binding != null) {
                    val giftPanelViewSelectSeatUserAvatarSelected = binding.viewUserNotOnSeatSelected
                    val giftPanelSelectSeatUserLl = binding.userNotOnSeat
                    val giftPanelImageViewSelectSeatUser = binding.flSelectType
                    val giftPanelImageViewSelectAll = binding.ivSelectType
                    val giftPanelTextViewSelectAll = binding.tvSelectType
                    if (selectItem != null) {
                        // A send type other than 1, 2 or 3 leaves every view as it was, though the
                        // loading check below still runs.
                        when (selectItem.sendType) {
                            // Type 1 is a list of chosen users: the text label is shown and the
                            // icon hidden.
                            1 -> {
                                giftPanelImageViewSelectAll.visibility = View.GONE
                                giftPanelTextViewSelectAll.visibility = View.VISIBLE
                                val selectedUserIds = selectItem.itemData.map { it.userId }
                                if (selectedUserIds.isNotEmpty()) {
                                    // all() on an empty seat list is true, so with nobody seated a
                                    // non-empty selection is highlighted unless the shown off-seat
                                    // user is missing from it.
                                    val allSeatsSelected = fragment.roomSeatViewModel.getSortedSeatList()
                                        .all { it.userId in selectedUserIds }
                                    // highlighted only when every seated user is selected, and the
                                    // off-seat target too while it is shown
                                    if (allSeatsSelected &&
                                        !(giftPanelSelectSeatUserLl.visibility == View.VISIBLE && userId !in selectedUserIds)
                                    ) {
                                        giftPanelImageViewSelectSeatUser.setBackgroundResource(2131231266)
                                        giftPanelTextViewSelectAll.setTextColor(
                                            Color.parseColor("#10D6C4")
                                        )
                                    } else {
                                        giftPanelImageViewSelectSeatUser.setBackgroundResource(2131231055)
                                        giftPanelTextViewSelectAll.setTextColor(
                                            Color.parseColor("#808080")
                                        )
                                    }
                                } else {
                                    // An empty user list always gets the unselected background and
                                    // grey text.
                                    giftPanelImageViewSelectSeatUser.setBackgroundResource(2131231055)
                                    giftPanelTextViewSelectAll.setTextColor(
                                        Color.parseColor("#808080")
                                    )
                                }

                                // While the off-seat row is visible, its marker follows whether
                                // userId is in the selection, and a selected off-seat user's
                                // avatar is loaded from that item's faceUrl.
                                if (giftPanelSelectSeatUserLl.visibility == View.VISIBLE) {
                                    val giftPanelImage = selectItem.itemData.firstOrNull { it.userId == userId }
                                    if (giftPanelImage == null) {
                                        giftPanelViewSelectSeatUserAvatarSelected.setBackgroundResource(2131231267)
                                    } else {
                                        giftPanelViewSelectSeatUserAvatarSelected.setBackgroundResource(2131231266)
                                        binding.ivUserNotOnSeatAvatar.loadWhenAttached(giftPanelImage.faceUrl, false, true)
                                    }
                                }
                            }

                            // Types 2 and 3 show the icon instead of the text and share one button
                            // background; only the icon resource differs.
                            2 -> {
                                giftPanelImageViewSelectAll.visibility = View.VISIBLE
                                giftPanelTextViewSelectAll.visibility = View.GONE
                                giftPanelImageViewSelectSeatUser.setBackgroundResource(2131231056)
                                giftPanelImageViewSelectAll.setImageResource(2131232734)
                                if (giftPanelSelectSeatUserLl.visibility == View.VISIBLE) {
                                    giftPanelViewSelectSeatUserAvatarSelected.setBackgroundResource(2131231267)
                                }
                            }

                            3 -> {
                                giftPanelImageViewSelectAll.visibility = View.VISIBLE
                                giftPanelTextViewSelectAll.visibility = View.GONE
                                giftPanelImageViewSelectSeatUser.setBackgroundResource(2131231056)
                                giftPanelImageViewSelectAll.setImageResource(2131232733)

                                // Type 3 hides the off-seat row outright, where type 2 only marks
                                // it unselected.
                                giftPanelSelectSeatUserLl.visibility = View.GONE
                            }
                        }
                    } else {
                        // A null selection resets to the unselected look of type 1.
                        giftPanelImageViewSelectAll.visibility = View.GONE
                        giftPanelTextViewSelectAll.visibility = View.VISIBLE
                        giftPanelImageViewSelectSeatUser.setBackgroundResource(2131231055)
                        giftPanelTextViewSelectAll.setTextColor(
                            Color.parseColor("#808080")
                        )

                        if (giftPanelSelectSeatUserLl.visibility == View.VISIBLE) {
                            giftPanelViewSelectSeatUserAvatarSelected.setBackgroundResource(2131231267)
                        }
                    }
                    // Compares with the previously stored selection: a null new selection, no
                    // previous one, or a changed send type always shows the loading dialog.
                    val giftObj = fragment.selection
                    if (selectItem == null) {
                        fragment.showLoadingDialog()
                    } else if (giftObj == null) {
                        fragment.showLoadingDialog()
                    } else if (giftObj.sendType != selectItem.sendType) {
                        fragment.showLoadingDialog()
                    } else if (selectItem.sendType == 1) {
                        val oldUserIdList = giftObj.itemData.map { it.userId }.toMutableList()
                        val newUserIdList = selectItem.itemData.map { it.userId }.toMutableList()
                        if (oldUserIdList != newUserIdList) {
                            fragment.showLoadingDialog()
                        }
                    }
                    // Stored after the comparison so the next call compares against this one.
                    fragment.selection = selectItem
                }
            }

            else -> {
                // The seats' new list is only a trigger to resync with the current seats.
                val binding = fragment.binding as GiftPanelBinding?
                if (binding != null) {
                    // Seat items follow getSortedSeatList order, converted by the companion's
                    // toSeatItem extension.
                    val sendItemData =
                        fragment.roomSeatViewModel.getSortedSeatList()
                            .map { with(RoomGiftPanelFragment.Companion) { it.toSeatItem() } }
                    val userIds = sendItemData.map { it.userId }
                    val user = userIds.contains(userId)
                    val giftPanelSelectSeatUserLl = binding.userNotOnSeat
                    val giftPanelUserSelectKrvAdapter = fragment.selectAdapter
                    // When userId sits on a seat the off-seat row is hidden, and if the target
                    // user was selected, targetUserId is added to the adapter's source set before
                    // setItems below.
                    if (user) {
                        giftPanelSelectSeatUserLl.visibility = View.GONE
                        if (fragment.viewModel.isTargetUserSelected()) {
                            val targetUser = fragment.viewModel.targetUserId
                            if (targetUser != null) {
                                (giftPanelUserSelectKrvAdapter.source as LinkedHashSet<Long>).add(targetUser)
                            }
                        }
                    } else {
                        // An unseated null userId leaves the row's visibility unchanged; otherwise
                        // the row is shown and its marker follows isTargetUserSelected().
                        if (userId != null) {
                            giftPanelSelectSeatUserLl.visibility = View.VISIBLE
                            val targetUserSelected = fragment.viewModel.isTargetUserSelected()
                            val giftPanelViewSelectSeatUserAvatarSelected = binding.viewUserNotOnSeatSelected
                            if (targetUserSelected) {
                                giftPanelViewSelectSeatUserAvatarSelected.setBackgroundResource(2131231266)
                            } else {
                                giftPanelViewSelectSeatUserAvatarSelected.setBackgroundResource(2131231267)
                            }
                        }
                    }
                    giftPanelUserSelectKrvAdapter.setItems(sendItemData, false, null)
                    val viewModel = fragment.viewModel
                    val availableUserIds = sendItemData.map { it.userId }
                    val selectedData = viewModel.selectItemLiveData.value
                    // Only a type-1 selection is pruned; types 2 and 3 and no selection are left
                    // alone.
                    if (selectedData != null && selectedData.sendType == 1) {
                        // Keeps items with a non-zero userId that is seated or equals
                        // targetUserId, and with no targetUserId unseated items are dropped; for
                        // example seats [3, 4], target 9 and selection [3, 9, 8, 0] give [3, 9].
                        val filteredList = selectedData.itemData
                            .filter { item ->
                                item.userId != 0L &&
                                    (
                                        item.userId in availableUserIds ||
                                            item.userId == (viewModel.targetUserId ?: return@filter false)
                                        )
                            }
                        // An empty result clears the selection; otherwise the pruned list is
                        // posted, which LiveData delivers later on the main thread, even when
                        // nothing was removed.
                        if (filteredList.isEmpty()) {
                            viewModel.clearSelectItem()
                        } else {
                            viewModel.selectItemLiveData.postValue(SelectItemData(1, filteredList))
                        }
                    }
                }
            }
        }
    }
}
