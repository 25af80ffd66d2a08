/*
 * Builds the click listeners and LiveData observers that RoomInfoFragment attaches to its views,
 * picking one by an integer mode. Modes 0 and 1 ignore their argument and act on a click: mode 0
 * opens the family's room and mode 1 shows the room notice dialog. Mode 2 takes family extra info,
 * mode 3 takes room level info, and any other mode takes the medal flag. These casts turn the
 * untyped value into the expected type and write it into the fragment's binding. Because that
 * binding is null once the view is destroyed, each of these modes returns early or does nothing in
 * that case.
 */
package app.room.family

import com.telvilia.vgo.R
import androidx.core.view.isVisible
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.listeners.RoomMemoDialogs
import app.security.ChatRoomAppHolder
import app.ui.gamestatus.GameStatusBinder
import com.telvilia.chatroom.repository.room.proto.GetRoomLevelInfoResult
import com.telvilia.chatroom.repository.room.proto.RoomExtraInfo

/**
 * Each call creates a new lambda, and the (Any?) -> Unit shape lets one factory serve as both a
 * click handler and an observer.
 */
internal fun RoomInfoFragment.createRoomInfoCallback(
    mode: Int
): (Any?) -> Unit {
        return when (mode) {
            0 -> callback@{ value ->
                Analytics.logEvent("room_data_family_click")
                val extraInfo = roomViewModel.seatModeLiveAlias.value
                // Nothing happens if the seat-mode value, its family info or the id is null.
                extraInfo?.familyInfo?.id?.let {
                    val familyId = it.toLong()
                    // The context is null when the fragment is detached, so the room is not opened
                    // then.
                    context?.let { context ->
                        ChatRoomAppHolder.chatRoomAppInterface.openRoom(
                            context,
                            familyId,
                        )
                    }
                }
            }

            1 -> callback@{ value ->
                val event = AnalyticsEvent("room_data_choose", 7)
                event.putString("type", "2")
                event.report()
                // The dialog opens only once roomInfoData already holds a value.
                roomDetailViewModel.roomInfoData.value?.let {
                    RoomMemoDialogs.showRoomNoticeDialog2(parentFragmentManager, it.roomMemo, roomDetailViewModel)
                }
            }

            2 -> callback@{ value ->
                val extraInfo = value as RoomExtraInfo?
                val roomInfoBinding = binding ?: return@callback
                val familyInfo = extraInfo?.familyInfo
                // Visibility is set before the null check, so a missing family hides the row
                // instead of leaving the previous family's content on screen.
                roomInfoBinding.j.isVisible = familyInfo != null
                familyInfo ?: return@callback
                roomInfoBinding.h.loadWhenAttached(familyInfo.iconUrl, false, true)
                roomInfoBinding.d.text = familyInfo.name
                // For example, 12 members with 50 allowed shows "12/50".
                roomInfoBinding.c.text = "${familyInfo.membersCount}/${familyInfo.allowMembersCount}"
                GameStatusBinder.bindStatusIcons(
                    roomInfoBinding.k,
                    familyInfo.levelSeries,
                    familyInfo.levelSeriesNumber,
                    familyInfo.name,
                )
            }

            3 -> callback@{ value ->
                val it = value as GetRoomLevelInfoResult? ?: return@callback
                // The level numbers go to the chat room logic before the labels are set, and only
                // when a room id is known.
                roomViewModel.chatRoomLogic.roomId?.let { roomId ->
                    roomViewModel.chatRoomLogic.updateRoomLevel(roomId, it.roomLevel, it.contributeValue, it.currentLevelStartContributeValue, it.upgradeNeedContributeValue)
                }
                binding?.apply {
                    f.text = resources.getString(R.string.common_n_level).format(it.roomLevel.toString())
                    // With contributeValue 1500, level start 1000 and requirement 2000, the label
                    // gets 500 and 2000, and the bar below reads 500 * 100 / 2000 = 25.
                    g.text = resources.getString(R.string.user_experience_value_with_divider)
                        .format(
                            (it.contributeValue - it.currentLevelStartContributeValue).toString(),
                            it.upgradeNeedContributeValue.toString(),
                        )
                    // The bar uses the amount within the level, matching the label. A
                    // zero requirement gives 0, which avoids division by zero.
                    o.progress =
                        if (it.upgradeNeedContributeValue != 0L) ((it.contributeValue - it.currentLevelStartContributeValue) * 100 / it.upgradeNeedContributeValue).toInt() else 0
                }
            }

            else -> callback@{ data ->
                val medalActivated = data as Boolean?
                binding?.apply {
                    // r is shown only for the room owner whose medal is active, and because r is
                    // nullable, a layout without it changes nothing.
                    r?.isVisible = roomViewModel.isRoomOwner() && medalActivated!!
                }
            }
        }
    }
