/*
 * Builds the chat-room bubble for fun-game results, such as seat draws, draw and dice frames, gift
 * events, lucky numbers and multi-user game payouts. The constructor picks one of five layouts by
 * viewType and inflates it. It checks that every required child view exists and wraps the needed
 * ones in a binding kept in binding4, then hands the root to addContentView. bind3 later casts
 * binding4 back to the type created for the same viewType and casts message.typeData to the
 * matching payload, stopping early when the payload does not match. viewType is fixed for the
 * holder's life, so the branch taken in init also decides which branch of bind3 and getContentView
 * can work.
 */
package app.chat.holder


import app.ui.binding.AvatarImageBinding
import views.ViewLookup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.h_2
import androidx.viewbinding.ViewBinding

import chat.room.message.MsgContentHolder

import chatroom.message.ChatRoomMessage

import com.google.firebase.messaging.q_2
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDiceFun
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawFun
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyDrawRoomSeat
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyLuckyNumber
import com.telvilia.chatroom.repository.`fun`.proto.FunBelriLorEvent
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder
import com.telvilia.widget.widget.view.VImageView

import friend.FriendItemBinding

import app.opening.ads.OpeningAdComponent

import app.media.effect.ActivityShareBinding

import java.util.Locale

import app.util2.AppUtils

/**
 * Room message holder for fun-game results; [viewType] picks the layout that is inflated
 * and how a message is bound to it.
 */
class FunGameMessageHolder(
    val view: View,
    onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick,
    val viewType: Int
) :
    MsgContentHolder(view, onMsgItemClick) {
    /**
     * Assigned exactly once in init. Its runtime type follows viewType: 1 gives q_2, 2 gives
     * AvatarImageBinding, 3 gives OpeningAdComponent, 4 gives ActivityShareBinding, and any other
     * value gives FriendItemBinding. bind3 and getContentView cast it back by the same key, so a
     * change to one branch has to be matched in the others.
     */
    val binding4: ViewBinding

    init {
        // This when keys on 1 to 4 with a default, while bind3 keys on 0 to 3 with a default. Type
        // 0 is built by the default branch here, and type 4 is bound by the default branch of
        // bind3.
        when (viewType) {
            1 -> {
                // Inflated with a null parent and attachToRoot false, so root is the layout's own
                // top view and stays detached until addContentView adds it.
                val root = LayoutInflater.from(view.context).inflate(2131558863, null, false)
                val layout = root as LinearLayout
                // Each lookup throws through missingViewError when the id is absent, so a layout
                // that lacks a required child fails when the holder is built rather than later
                // inside bind3.
                val tvTitle = ViewLookup.findChildViewById(2131364437, root) as TextView?
                    ?: throw missingViewError(root, 2131364437)
                val ivResult = ViewLookup.findChildViewById(2131365480, root) as VImageView?
                    ?: throw missingViewError(root, 2131365480)
                val binding = q_2(layout, layout, tvTitle, ivResult, 18)
                binding4 = binding
                // Every branch ends by adding the inflated root and then calling resetVisibility,
                // always in that order.
                addContentView(layout)
                resetVisibility()
            }

            2 -> {
                val root = LayoutInflater.from(view.context).inflate(2131558866, null, false)
                // present in the layout but not kept in the binding
                ViewLookup.findChildViewById(2131364923, root) as TextView?
                    ?: throw missingViewError(root, 2131364923)
                val ivAvatar = ViewLookup.findChildViewById(2131365457, root) as VImageView?
                    ?: throw missingViewError(root, 2131365457)
                val ivTag = ViewLookup.findChildViewById(2131365477, root) as ImageView?
                    ?: throw missingViewError(root, 2131365477)
                val layout = root as ConstraintLayout
                val binding = AvatarImageBinding(layout, ivAvatar, ivTag)
                binding4 = binding
                addContentView(layout)
                resetVisibility()
            }

            3 -> {
                val root = LayoutInflater.from(view.context).inflate(2131558867, null, false)
                val layout = root as LinearLayout
                val tvNumber = ViewLookup.findChildViewById(2131364822, root) as TextView?
                    ?: throw missingViewError(root, 2131364822)
                val binding = OpeningAdComponent(layout, layout, tvNumber, 26)
                binding4 = binding
                addContentView(layout)
                resetVisibility()
            }

            4 -> {
                val root = LayoutInflater.from(view.context).inflate(2131558869, null, false)
                // The result is discarded; this lookup only checks that the view is present, and
                // the same holds for the other lookups that are not assigned.
                ViewLookup.findChildViewById(2131362221, root) as LinearLayout?
                    ?: throw missingViewError(root, 2131362221)
                val layout = root as ConstraintLayout
                val tvGiftName = ViewLookup.findChildViewById(2131364692, root) as TextView?
                    ?: throw missingViewError(root, 2131364692)
                ViewLookup.findChildViewById(2131364923, root) as TextView?
                    ?: throw missingViewError(root, 2131364923)
                val tvGiftValue = ViewLookup.findChildViewById(2131364978, root) as TextView?
                    ?: throw missingViewError(root, 2131364978)
                val ivGameIcon = ViewLookup.findChildViewById(2131365435, root) as VImageView?
                    ?: throw missingViewError(root, 2131365435)
                val ivGift = ViewLookup.findChildViewById(2131365472, root) as VImageView?
                    ?: throw missingViewError(root, 2131365472)
                val binding = ActivityShareBinding(layout, layout, tvGiftName, tvGiftValue, ivGameIcon, ivGift, 4)
                binding4 = binding
                addContentView(layout)
                resetVisibility()
            }

            else -> {
                val root = LayoutInflater.from(view.context).inflate(2131558859, null, false)
                val layout = root as ConstraintLayout
                // The default branch validates nine children but keeps only four of them in
                // FriendItemBinding.
                ViewLookup.findChildViewById(2131362556, root) as FrameLayout?
                    ?: throw missingViewError(root, 2131362556)
                ViewLookup.findChildViewById(2131362884, root) as ImageView?
                    ?: throw missingViewError(root, 2131362884)
                val ivJaltaRex = ViewLookup.findChildViewById(2131363264, root) as ImageView?
                    ?: throw missingViewError(root, 2131363264)
                ViewLookup.findChildViewById(2131363356, root) as LinearLayout?
                    ?: throw missingViewError(root, 2131363356)
                val llSeat = ViewLookup.findChildViewById(2131363563, root) as LinearLayout?
                    ?: throw missingViewError(root, 2131363563)
                ViewLookup.findChildViewById(2131364348, root) as TextView?
                    ?: throw missingViewError(root, 2131364348)
                val tvNameId = ViewLookup.findChildViewById(2131364875, root) as TextView?
                    ?: throw missingViewError(root, 2131364875)
                val tvSeatId = ViewLookup.findChildViewById(2131365080, root) as TextView?
                    ?: throw missingViewError(root, 2131365080)
                val binding = FriendItemBinding(layout, ivJaltaRex, llSeat, tvNameId, tvSeatId, 6)
                // 272dp wide, height wraps content
                val width = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 272f, 0.5f).toInt()
                // Only this branch sets layoutParams on its root; the other branches leave them
                // unset before addContentView.
                layout.layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
                binding4 = binding
                addContentView(layout)
                resetVisibility()
            }
        }
    }

    /**
     * Each branch calls super.bind3 first. It then returns without touching this holder's own
     * views when typeData is null or is not the payload that branch expects.
     */
    override fun bind3(message: ChatRoomMessage) {
        when (viewType) {
            0 -> {
                super.bind3(message)
                val roomSeat = message.typeData as? FunBodyDrawRoomSeat ?: return
                val seatBinding = binding4 as FriendItemBinding
                // A seat index of -2 hides the seat box and shows ivJaltaRex instead. Any other
                // index is shown as one more than its value, so index 0 displays "1" and -1
                // displays "0".
                if (roomSeat.index == -2) {
                    (seatBinding.llSeat as LinearLayout).visibility = View.GONE
                    (seatBinding.ivJaltaRex as ImageView).visibility = View.VISIBLE
                } else {
                    (seatBinding.llSeat as LinearLayout).visibility = View.VISIBLE
                    (seatBinding.ivJaltaRex as ImageView).visibility = View.GONE
                    (seatBinding.tvSeatId as TextView).text = (roomSeat.index + 1).toString()
                }
                val nickName = roomSeat.nickName
                // The label needs both a non-empty nickName and a non-empty shortId. For example,
                // "Ann" and "123" give "Ann(123)", while either value being null or empty clears
                // the text and hides the label.
                if (nickName.isNullOrEmpty() || roomSeat.shortId.isNullOrEmpty()) {
                    (seatBinding.tvNameId as TextView).text = null
                    (seatBinding.tvNameId as TextView).visibility = View.GONE
                } else {
                    (seatBinding.tvNameId as TextView).text = "${roomSeat.nickName}(${roomSeat.shortId})"
                    (seatBinding.tvNameId as TextView).visibility = View.VISIBLE
                }
            }

            1 -> {
                super.bind3(message)
                val roomSeat = message.typeData ?: return
                val frameBinding = binding4 as q_2
                // Only FunBodyDrawFun and FunBodyDiceFun change the views here; any other payload
                // leaves the title and image as they were.
                if (roomSeat is FunBodyDrawFun) {
                    (frameBinding.d as TextView).text =
                        (frameBinding.b as LinearLayout).resources.getString(2131887891)
                    // The draw branch takes its context from the holder's view, while the dice
                    // branch takes it from the binding's LinearLayout.
                    val context = view.context
                    (frameBinding.e as VImageView).setActualImageResource(
                        drawIconResByIndex(
                            context,
                            prefix = "fun_frame_draw_3_t%d",
                            index = roomSeat.index
                        )
                    )
                } else if (roomSeat is FunBodyDiceFun) {
                    (frameBinding.d as TextView).text =
                        (frameBinding.b as LinearLayout).resources.getString(2131887889)
                    // The dice index is shifted up by one before the name is built. Index 2 gives
                    // "fun_frame_dice_1_t3", and index 8 gives 9, which drawIconResByIndex rejects
                    // with 0.
                    val context = (frameBinding.b as LinearLayout).context
                    (frameBinding.e as VImageView).setActualImageResource(
                        drawIconResByIndex(
                            context,
                            prefix = "fun_frame_dice_1_t%d",
                            index = roomSeat.index + 1
                        )
                    )
                }
            }

            2 -> {
                super.bind3(message)
                val roomSeat = message.typeData ?: return
                if (roomSeat is FunBelriLorEvent) {
                    val giftBinding = binding4 as AvatarImageBinding
                    // The URL is null when belriLor is null, and the tag is then cleared and left
                    // empty by the return just below.
                    giftBinding.ivAvatar.setImageURI(roomSeat.belriLorEvent.belriLor?.giftIconUrl)
                    // The tag is cleared first, so with no gift, no rate or a rate not listed
                    // below it stays empty.
                    giftBinding.ivTag.setImageDrawable(null)
                    val rate = roomSeat.belriLorEvent.belriLor?.rate ?: return
                    // Only the six rates listed map to a tag drawable; any other value, such as
                    // 50, leaves the tag cleared.
                    when (rate) {
                        500 -> {
                            giftBinding.ivTag.setImageResource(2131231785)
                        }

                        100 -> {
                            giftBinding.ivTag.setImageResource(2131231781)
                        }

                        20 -> {
                            giftBinding.ivTag.setImageResource(2131231783)
                        }

                        10 -> {
                            giftBinding.ivTag.setImageResource(2131231782)
                        }

                        5 -> {
                            giftBinding.ivTag.setImageResource(2131231786)
                        }

                        2 -> {
                            giftBinding.ivTag.setImageResource(2131231784)
                        }
                    }
                }
            }

            3 -> {
                super.bind3(message)
                val roomSeat = message.typeData ?: return
                if (roomSeat is FunBodyLuckyNumber) {
                    ((binding4 as OpeningAdComponent).tvNumber as TextView).text = roomSeat.luckyNumber
                }
            }

            else -> {
                super.bind3(message)
                // Both the MultipleUserGameInfo payload and its resultInfo must be present; when
                // either is missing, the game icon and amounts are not updated.
                val roomSeat = message.typeData as? MultipleUserGameInfo ?: return
                val resultInfo = roomSeat.resultInfo ?: return
                val shareBinding = binding4 as ActivityShareBinding
                (shareBinding.ivGameIcon as VImageView).setImageURI(roomSeat.createInfo.iconUrl)
                // Currency types other than 0, 1 and 99 leave ivGift showing whatever it had
                // before.
                when (resultInfo.currencyType) {
                    0 -> {
                        (shareBinding.ivGift as VImageView).setActualImageResource(2131231945)
                    }

                    1 -> {
                        (shareBinding.ivGift as VImageView).setActualImageResource(2131231921)
                    }

                    99 -> {
                        (shareBinding.ivGift as VImageView).setActualImageResource(2131232063)
                    }
                }
                // Type 99 hides the gift name and clears the value. For the other types, the value
                // is the amount won by the message's own user. A null userId or a null amount
                // gives null text.
                if (resultInfo.currencyType == 99) {
                    (shareBinding.tvGiftName as TextView).visibility = View.GONE
                    (shareBinding.tvGiftValue as TextView).text = null
                } else {
                    (shareBinding.tvGiftName as TextView).visibility = View.VISIBLE
                    (shareBinding.tvGiftValue as TextView).text =
                        message.userId?.let { resultInfo.getWinningAmountByUserId(it)?.toString() }
                }
            }
        }
    }

    /**
     * Types 0 and 2 return null. Types 1 and 3, and any other value, return a container taken from
     * binding4 using the same casts as bind3.
     */
    override fun getContentView(): View? {
        return when (viewType) {
            0 -> {
                null
            }

            1 -> {
                (binding4 as q_2).c as LinearLayout
            }

            2 -> {
                null
            }

            3 -> {
                (binding4 as OpeningAdComponent).container as LinearLayout
            }

            else -> {
                (binding4 as ActivityShareBinding).containerMsgSolnoTo as ConstraintLayout
            }
        }
    }

    /** Drawable id for frames 0..8 named by [prefix], or 0 when [index] is out of range. */
    private fun drawIconResByIndex(context: Context, prefix: String, index: Int): Int {
        // Accepts 0 to 8 inclusive. For example, -1 or 9 returns 0 without a lookup, and
        // getIdentifier also returns 0 when no drawable has the built name.
        if (index < 0 || index > 8) {
            return 0
        }
        // Locale.US keeps the %d digits ASCII whatever the device locale is, so the built name
        // matches the drawable names.
        val name = String.format(Locale.US, prefix, index)
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}

/**
 * Builds the exception, but does not throw it, with the full resource name of the missing id in
 * "package:type/entry" form. The callers throw it from the elvis branch of each lookup.
 */
private fun missingViewError(root: View, id: Int) =
    NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
