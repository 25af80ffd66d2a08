/*
 * Handles two chat room callbacks in one function object whose kind is chosen by constructor
 * argument order. Kind 0 shows or hides the recharge reward icon from a reward result. Kind 1, on
 * a View click, shows a one-time guide dialog or else the app message dialog. Both return Unit.
 */
package app.chatroom.listeners

import android.view.View
import android.content.SharedPreferences
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.selmeria.module.room.ChatRoomFragment
import app.treasurebox.rank.MultiCallbackHandler
import app.chatroom.setting.ChatRoomActionLambda
import app.listeners.ConfirmClickListener
import app.popup3.CloseableDialogFragment
import com.opensource.svgaplayer.SVGAParser
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import app.util2.AppPreferences
import app.view.ViewUtils

class RoomIconCallback private constructor(
    val kind: Int,
    val binding: RoomLayoutBinding,
    val fragment: ChatRoomFragment
) :
    (Any?) ->
    Any? {
        /**
         * Both constructors take the same two values, and only their order picks the kind, so
         * swapping the arguments swaps the behaviour.
         */
        constructor(binding: RoomLayoutBinding, fragment: ChatRoomFragment) : this(0, binding, fragment)
        constructor(fragment: ChatRoomFragment, binding: RoomLayoutBinding) : this(1, binding, fragment)

        override fun invoke(p0: Any?): Any {
            val c1 = binding
            val b = fragment
            return when (kind) {
                0 -> {
                    var result = p0 as GetRechargeRewardResult?
                    val d = ChatRoomFragment.roomBindingHolder
                    var num = result?.rewardType
                    // Only rewardType 1 shows the icon, loads its SVGA animation and installs a
                    // click handler carrying this result. Any other value, or a null result, hides
                    // it; for example, rewardType 2 gives GONE.
                    if (num != 1) {
                        c1.containerSidebar.svgaIconRechargedReward.setVisibility(View.GONE)
                    } else {
                        c1.containerSidebar.svgaIconRechargedReward.setVisibility(View.VISIBLE)
                        SVGAParser.instance.load(
                            "recharge_reward_icon.data",
                            MultiCallbackHandler(
                                12,
                                c1
                            )
                        )
                        ViewUtils.setOnSafeClickListener(
                            c1.containerSidebar.svgaIconRechargedReward,
                            ChatRoomActionLambda(
                                b,
                                17,
                                result
                            )
                        )
                    }
                    Unit
                }

                else -> {
                    val view = p0 as View
                    val d = ChatRoomFragment.roomBindingHolder
                    // The guide flag is stored as true even when the dialog could not be shown
                    // because the fragment was detached or its state was saved. The guide is then
                    // skipped, and later taps open the message dialog instead.
                    if (!(AppPreferences.instance!!.prefs as SharedPreferences).getBoolean(
                            "key_room_im_msg_guide_show",
                            false
                        )
                    ) {
                        // First time: show the guide dialog once, then remember it
                        val confirmListener =
                            ConfirmClickListener(b, 12, c1)
                        if (b.isAdded) {
                            val n_ = b.parentFragmentManager
                            if (!n_.isStateSaved) {
                                val a_ =
                                    CloseableDialogFragment()
                                a_.viewModel =
                                    confirmListener
                                a_.show(n_, null)
                            }
                        }
                        AppPreferences.instance!!.putBoolean(
                            "key_room_im_msg_guide_show",
                            true
                        )
                    } else {
                        ChatRoomFragment.showAppMessageDialog(c1, b)
                    }
                    Unit
                }
            }
        }
    }
