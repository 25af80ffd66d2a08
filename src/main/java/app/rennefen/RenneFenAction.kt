/*
 * Reacts to fragment clicks and LiveData updates, picking the reaction by kind: join, follow and
 * settings taps, and observers that repaint the room level, follow state, room id and join state.
 * Observer kinds take the new value from p1, while tap kinds ignore it. The follow (5) and join
 * (7) observers rebuild their rows and attach a new instance as the click handler, so the current
 * state decides which of kinds 0 to 3 a tap runs.
 */
package app.rennefen

import com.telvilia.vgo.R
import analytics.Analytics
import android.view.View
import app.userprofile.RelationActionHandler
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.chatroom.repository.room.proto.GetRoomLevelInfoResult
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import app.view.setOnSafeClickListener
import login2.CaptchaResultCallback
import app.ui.dispatch3.AnalyticsEvent
import ui.ChatLogHelper

/**
 * Any kind without its own branch takes the settings branch, such as the 8 the fragment passes for
 * the settings icon.
 */
class RenneFenAction(
    private val fragment: RenneFenFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // This is the join row tap after joining: it shows a RoomSwitchRequest over the
                // host activity, with a callback tied to this fragment.
                val activity = fragment.requireActivity()
                val navigator = RoomSwitchRequest(activity).apply {
                    callback = CaptchaResultCallback(
                        13,
                        fragment,
                    )
                }
                navigator.show(
                    null,
                )
            }

            1 -> {
                val joinVm = fragment.joinViewModel
                // Joining also starts the follow load when the last relation result is missing or
                // not concerned, and a room already followed is not loaded again. The member join
                // and the event follow in either case.
                val result = joinVm.resultLiveData.value as CheckRelationResult?
                if (result == null || !result.concerned) {
                    joinVm.load(
                        RelationActionHandler(11),
                    )
                }
                val memberViewModel = fragment.roomMemberViewModel
                memberViewModel.joinRoomMember()
                Analytics.logEvent(
                    "room_group_join",
                    "type",
                    "1")
            }

            2 -> {
                fragment.joinViewModel.loadDelay()
            }

            3 -> {
                // This is the follow row tap when not followed: it runs the same load that joining
                // uses and adds a click event.
                fragment.joinViewModel.load(
                    RelationActionHandler(11),
                )
                Analytics.logEvent(
                    "room_profile_follow_click",
                )
            }

            4 -> {
                // A null level result leaves the views unchanged. For example, roomLevel 12
                // becomes "12" in the format string's placeholder, and iconUrl is loaded into the
                // icon view.
                val result = p1 as GetRoomLevelInfoResult?
                if (result != null) {
                    // The fragment clears binding in onDestroyView, so a value that arrives
                    // without a view is dropped; the other branches check it the same way.
                    val binding = fragment.binding
                    if (binding != null) {
                        val string = fragment.getString(
                            R.string.chat_room_group_room_level,
                        )
                        val t = String.format(
                            string,
                            result.roomLevel.toString(),
                        )
                        binding.tvRoomLevel.text = t
                        binding.vivRoomLevelIcon.setImageURI(
                            result.iconUrl,
                        )
                    }
                }
            }

            5 -> {
                // concerned true means followed, and a null result counts as not followed.
                // Followed hides the row and sets the followed label and icon, with kind 2 on tap.
                // Otherwise the row is shown with the follow label and icon, with kind 3 on tap.
                val result = p1 as CheckRelationResult?
                if (result != null && result.concerned) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val llFollow = binding.llFollow
                        llFollow.visibility = View.GONE
                        val string = fragment.requireContext().getString(
                            R.string.chat_room_group_followed,
                        )
                        binding.tvFollow.text = string
                        binding.ivFollow.setImageResource(
                            R.drawable.chat_room_group_ic_followed,
                        )
                        llFollow.setOnSafeClickListener(
                            RenneFenAction(
                                fragment = fragment,
                                kind = 2,
                            ),
                        )
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        val llFollow = binding.llFollow
                        llFollow.visibility = View.VISIBLE
                        val string = fragment.requireContext().getString(
                            R.string.chat_room_group_follow,
                        )
                        binding.tvFollow.text = string
                        binding.ivFollow.setImageResource(
                            R.drawable.chat_room_group_ic_follow,
                        )
                        llFollow.setOnSafeClickListener(
                            RenneFenAction(
                                fragment = fragment,
                                kind = 3,
                            ),
                        )
                    }
                }
            }

            6 -> {
                // This observes the detail view model's errorData and writes the value into the
                // room id text, so a Long 123456 shows as "123456".
                val longId = p1 as Long?
                val binding = fragment.binding
                binding?.tvRoomId?.text = longId!!.toString()
            }

            7 -> {
                // When joined, the joined label and icon are swapped in, the fee row is hidden and
                // a tap runs kind 0. When not joined, the slogan, fee row and join icon are shown,
                // with kind 1 on tap.
                if (p1 as Boolean) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val string = fragment.requireContext().getString(
                            R.string.chat_room_group_newwave_join,
                        )
                        binding.tvJoin.text = string
                        val llJoinFee = binding.llJoinFee
                        llJoinFee.visibility = View.GONE
                        binding.ivJoin.setImageResource(
                            R.drawable.chat_room_group_joined,
                        )
                        binding.llJoin.setOnSafeClickListener(
                            RenneFenAction(
                                fragment = fragment,
                                kind = 0,
                            ),
                        )
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        val string = fragment.requireContext().getString(
                            R.string.chat_room_group_newwave_slogan,
                        )
                        binding.tvJoin.text = string
                        val llJoinFee = binding.llJoinFee
                        llJoinFee.visibility = View.VISIBLE
                        binding.ivJoin.setImageResource(
                            R.drawable.chat_room_group_join,
                        )
                        binding.llJoin.setOnSafeClickListener(
                            RenneFenAction(
                                fragment = fragment,
                                kind = 1,
                            ),
                        )
                    }
                }
            }

            else -> {
                // The choice event is reported first, so it is logged even when no room info or
                // context is at hand.
                val event = AnalyticsEvent(
                    "room_data_choose",
                    7,
                )
                event.putString("type", "1")
                event.report()
                val roomViewModel = fragment.roomViewModel
                val roomInfo = roomViewModel.roomInfoLive.value
                // Nothing opens without room info or an attached context. An owner goes to room
                // settings through ChatLogHelper with the room id and info.
                if (roomInfo != null) {
                    val context = fragment.context
                    if (context != null) {
                        val value = RoomSettingActivity.defaultValue
                        // An admin who is not the owner gets the admin settings; a member without
                        // admin rights gets no settings.
                        if (!roomViewModel.isRoomOwner()) { if (roomViewModel.hasAdminRights()) context.startActivity(android.content.Intent(context, com.telvilia.selmeria.module.setting.RoomAdminSettingActivity::class.java)) } else
                        ChatLogHelper.openRoomSettings(context, roomInfo.roomId, roomInfo)
                    }
                }
            }
        }
    }
}
