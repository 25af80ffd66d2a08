/*
 * Renders four kinds of chat-room message rows with one holder class: a finger-play round between
 * a creator and a participant, a lucky-bag notice, a group or magic gift, and a web-game event.
 * Each constructor overload inflates its own layout and checks that every required child view
 * exists. It then stores the matching binding in binding5 and records the kind in viewType, or
 * throws naming the first missing view. bind3 switches on viewType, casts binding5 and
 * onButtonClick back to the types that overload stored, and fills the views from the message's
 * typeData. getContentView exposes an inner container only for the magic layout.
 */
package app.chat.holder

import com.telvilia.vgo.R
import A4.MessageItemMagicBinding
import views.ViewLookup
import app.adapter.SwitchedFunction2
import app.chat3.QuickActionClickListener
import app.gift2.GiftType
import app.gift2.hasMarkFlag
import app.login.LocalUserRepository
import app.media.effect.ActivityShareBinding
import app.ui.binding.MultiVariantViewBinding
import app.view.setOnSafeClickListener
import app.util2.AppUtils
import chat.room.message.MsgContentHolder
import chatroom.message.ChatRoomMessage
import com.google.firebase.messaging.q_2
import com.google.gson.Gson
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyJallaVio
import com.telvilia.chatroom.repository.`fun`.proto.FunBodyWebGameEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.GameGiftExtra
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// One holder for four message layouts; viewType picks the inflated binding and the bind branch
class MultiTypeMsgHolder: MsgContentHolder {

    /**
     * Fixed by the constructor overload used. bind3 and getContentView branch on it, and any value
     * other than 0, 1 or 2 falls to their else branches.
     */
    private val viewType: Int
    /**
     * Holds a QuickActionClickListener for the gift, lucky-bag and two-finger-game kinds and a
     * SwitchedFunction2 for the magic kind. bind3 casts it back inside each click lambda.
     */
    val onButtonClick: Function<*>
    /**
     * One of four binding classes, matching viewType. The casts in bind3 and getContentView rely
     * on that pairing and would throw ClassCastException if it were broken.
     */
    private val binding5: ViewBinding
    private val rootView: View

    /**
     * Gift kind (viewType 0), selected by the three-argument QuickActionClickListener signature.
     * It inflates message_item_gift without attaching it to a parent and resolves each required
     * child in turn.
     */
    constructor(
        view: View,
        onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick,
        onButtonClick: QuickActionClickListener
    ) : super(view, onMsgItemClick) {
        viewType = VIEW_TYPE_GIFT
        rootView = view
        this.onButtonClick = onButtonClick
        val giftView = LayoutInflater.from(view.context).inflate(R.layout.message_item_gift, null, false)

        // Set to each id just before its lookup, so a null lookup falls through all the nested ifs
        // to the throw with that id. For example, a missing tv_pk_round leaves i at
        // R.id.tv_pk_round, and the exception names that resource.
        var i = R.id.avatar_left

        val leftAvatar = ViewLookup.findChildViewById(R.id.avatar_left, giftView) as VAvatar?
        if (leftAvatar != null) {
            i = R.id.avatar_right

            val rightAvatar = ViewLookup.findChildViewById(R.id.avatar_right, giftView) as VAvatar?
            if (rightAvatar != null) {
                i = R.id.container_pk

                val pkLayout = ViewLookup.findChildViewById(R.id.container_pk, giftView) as ConstraintLayout?
                if (pkLayout != null) {
                    i = R.id.container_result

                    val resultLayout = ViewLookup.findChildViewById(R.id.container_result, giftView) as ConstraintLayout?
                    if (resultLayout != null) {
                        // The cast happens after the first four lookups. A root that is not a
                        // FrameLayout throws ClassCastException here instead of the missing-view
                        // error.
                        val giftRoot = giftView as FrameLayout
                        i = R.id.iv_finger_left

                        val leftFingerImage = ViewLookup.findChildViewById(R.id.iv_finger_left, giftView) as ImageView?
                        if (leftFingerImage != null) {
                            i = R.id.iv_finger_right

                            val rightFingerImage = ViewLookup.findChildViewById(R.id.iv_finger_right, giftView) as ImageView?
                            if (rightFingerImage != null) {
                                i = R.id.ll_gift
                                // ll_gift, ll_round and tv_round_label must exist for the row to
                                // build, but they are only checked and are not passed into the
                                // binding.
                                if (ViewLookup.findChildViewById(R.id.ll_gift, giftView) as LinearLayout? != null) {
                                    i = R.id.ll_round
                                    if (ViewLookup.findChildViewById(R.id.ll_round, giftView) as LinearLayout? != null) {
                                        i = R.id.tv_round_label
                                        if (ViewLookup.findChildViewById(R.id.tv_round_label, giftView) as TextView? != null) {
                                            i = R.id.tv_left_result

                                            val leftResultText = ViewLookup.findChildViewById(R.id.tv_left_result, giftView) as TextView?
                                            if (leftResultText != null) {
                                                i = R.id.tv_pk_round

                                                val pkRoundText = ViewLookup.findChildViewById(R.id.tv_pk_round, giftView) as TextView?
                                                if (pkRoundText != null) {
                                                    i = R.id.tv_pk_action

                                                    val pkActionText = ViewLookup.findChildViewById(R.id.tv_pk_action, giftView) as TextView?
                                                    if (pkActionText != null) {
                                                        i = R.id.tv_result_round

                                                        val resultRoundText = ViewLookup.findChildViewById(R.id.tv_result_round, giftView) as TextView?
                                                        if (resultRoundText != null) {
                                                            i = R.id.tv_right_result

                                                            val rightResultText = ViewLookup.findChildViewById(R.id.tv_right_result, giftView) as TextView?
                                                            if (rightResultText != null) {
                                                                i = R.id.iv_pk_gift
                                                                val pkGiftImage = ViewLookup.findChildViewById(R.id.iv_pk_gift, giftView) as VImageView?
                                                                if (pkGiftImage != null) {
                                                                    i = R.id.iv_result_gift
                                                                    val resultGiftImage = ViewLookup.findChildViewById(R.id.iv_result_gift, giftView) as VImageView?
                                                                    if (resultGiftImage != null) {
                                                                        // Fourteen views in lookup order, with the
                                                                        // FrameLayout root first. bind3 reads them back
                                                                        // under other property names, so the argument order
                                                                        // decides which view each of those names refers to.
                                                                        binding5 = MultiVariantViewBinding(
                                                                            giftRoot,
                                                                            leftAvatar,
                                                                            rightAvatar,
                                                                            pkLayout,
                                                                            resultLayout,
                                                                            leftFingerImage,
                                                                            rightFingerImage,
                                                                            leftResultText,
                                                                            pkRoundText,
                                                                            pkActionText,
                                                                            resultRoundText,
                                                                            rightResultText,
                                                                            pkGiftImage,
                                                                            resultGiftImage
                                                                        )
                                                                        // Reached only when every lookup succeeded. The
                                                                        // return skips the throw below.
                                                                        addContentView(giftRoot)
                                                                        resetVisibility()
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's id.
        val missingId = giftView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Lucky-bag kind (viewType 1). Only the type of markerByte matters: it selects this overload
     * over the gift one.
     */
    constructor(
        view: View,
        onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick,
        onButtonClick: QuickActionClickListener,
        markerByte: Byte
    ) : super(view, onMsgItemClick) {
        viewType = VIEW_TYPE_LUCKY_BAG
        rootView = view
        this.onButtonClick = onButtonClick
        val valnoToView = LayoutInflater.from(view.context).inflate(R.layout.message_item_receive_lucky_bag, null, false)

        // Uses the same fall-through id tracking as the gift constructor, over btn_open,
        // iv_lucky_bag and tv_lucky_bag.
        var id = R.id.btn_open
        val button = ViewLookup.findChildViewById(R.id.btn_open, valnoToView) as Button?
        if (button != null) {
            // Cast right after the button is found, before the remaining lookups.
            val valnoToRoot = valnoToView as ConstraintLayout
            id = R.id.iv_lucky_bag
            val valnoToIcon = ViewLookup.findChildViewById(R.id.iv_lucky_bag, valnoToView) as ImageView?
            if (valnoToIcon != null) {
                id = R.id.tv_lucky_bag

                val valnoToText = ViewLookup.findChildViewById(R.id.tv_lucky_bag, valnoToView) as TextView?
                if (valnoToText != null) {
                    binding5 = q_2(valnoToRoot, button, valnoToIcon, valnoToText, 19)
                    addContentView(valnoToRoot)
                    resetVisibility()
                    return
                }
            }
        }
        val missingId = valnoToView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Two-finger-game kind (viewType 3), selected by the Char parameter's type, whose value is not
     * read. Its views go into an ActivityShareBinding, which the final else branch of bind3 fills
     * from a FunBodyWebGameEvent.
     */
    constructor(
        view: View,
        onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick,
        onButtonClick: QuickActionClickListener,
        markerChar: Char
    ) : super(view, onMsgItemClick) {
        viewType = VIEW_TYPE_TWO_FINGER_GAME
        rootView = view
        this.onButtonClick = onButtonClick
        val gameView = LayoutInflater.from(view.context).inflate(R.layout.message_item_receive_two_finger_game, null, false)

        var id = R.id.container_gift_count
        // container_gift_count and tv_game_label are required but are not kept in the binding.
        if (ViewLookup.findChildViewById(R.id.container_gift_count, gameView) as LinearLayout? != null) {
            // Cast right after the first lookup succeeds.
            val gameRoot = gameView as ConstraintLayout
            id = R.id.tv_game_label
            if (ViewLookup.findChildViewById(R.id.tv_game_label, gameView) as TextView? != null) {
                id = R.id.tv_game_count
                val gameCountText = ViewLookup.findChildViewById(R.id.tv_game_count, gameView) as TextView?
                if (gameCountText != null) {
                    id = R.id.tv_game_action
                    val gameActionText = ViewLookup.findChildViewById(R.id.tv_game_action, gameView) as TextView?
                    if (gameActionText != null) {
                        id = R.id.iv_game
                        val gameIcon = ViewLookup.findChildViewById(R.id.iv_game, gameView) as VImageView?
                        if (gameIcon != null) {
                            id = R.id.iv_game_prize
                            val gamePrizeIcon = ViewLookup.findChildViewById(R.id.iv_game_prize, gameView) as VImageView?
                            if (gamePrizeIcon != null) {
                                id = R.id.iv_game_source
                                val gameSourceIcon = ViewLookup.findChildViewById(R.id.iv_game_source, gameView) as VImageView?
                                if (gameSourceIcon != null) {
                                    binding5 = ActivityShareBinding(
                                        gameRoot,
                                        gameCountText,
                                        gameActionText,
                                        gameIcon,
                                        gamePrizeIcon,
                                        gameSourceIcon,
                                        5
                                    )
                                    addContentView(gameRoot)
                                    resetVisibility()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = gameView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Magic kind (viewType 2), the only overload taking a SwitchedFunction2. bind3 invokes it with
     * false for a tap on the gift-count container and with true for a tap on the round action
     * icon.
     */
    constructor(
        view: View,
        onMsgItemClick: RoomMessageBaseHolder.OnMsgItemClick,
        onButtonClick: SwitchedFunction2
    ) : super(view, onMsgItemClick) {
        viewType = VIEW_TYPE_MAGIC
        rootView = view
        this.onButtonClick = onButtonClick
        val magicView = LayoutInflater.from(view.context).inflate(R.layout.message_item_magic, null, false)

        var id = R.id.container_gift_count
        val giftCountContainer = ViewLookup.findChildViewById(R.id.container_gift_count, magicView) as LinearLayout?
        if (giftCountContainer != null) {
            id = R.id.container_msg_gift
            val msgGiftContainer = ViewLookup.findChildViewById(R.id.container_msg_gift, magicView) as ConstraintLayout?
            if (msgGiftContainer != null) {
                id = R.id.iv_game_gift
                val gameGiftImage = ViewLookup.findChildViewById(R.id.iv_game_gift, magicView) as ImageView?
                if (gameGiftImage != null) {
                    id = R.id.ll_gift
                    // ll_gift must exist but is not stored in the binding.
                    if (ViewLookup.findChildViewById(R.id.ll_gift, magicView) as LinearLayout? != null) {
                        id = R.id.tv_gift_count
                        val giftCountText = ViewLookup.findChildViewById(R.id.tv_gift_count, magicView) as TextView?
                        if (giftCountText != null) {
                            id = R.id.tv_gift_round
                            val giftRoundText = ViewLookup.findChildViewById(R.id.tv_gift_round, magicView) as TextView?
                            if (giftRoundText != null) {
                                id = R.id.tv_receiver_name
                                val receiverNameText = ViewLookup.findChildViewById(R.id.tv_receiver_name, magicView) as TextView?
                                if (receiverNameText != null) {
                                    id = R.id.tv_title
                                    val titleText = ViewLookup.findChildViewById(R.id.tv_title, magicView) as TextView?
                                    if (titleText != null) {
                                        id = R.id.iv_gift
                                        val giftImage = ViewLookup.findChildViewById(R.id.iv_gift, magicView) as VImageView?
                                        if (giftImage != null) {
                                            // Unlike the other overloads, which cast the root
                                            // earlier, this cast runs only after all nine lookups
                                            // pass.
                                            val magicRoot = magicView as ConstraintLayout
                                            binding5 = MessageItemMagicBinding(
                                                magicRoot,
                                                giftCountContainer,
                                                msgGiftContainer,
                                                gameGiftImage,
                                                giftCountText,
                                                giftRoundText,
                                                receiverNameText,
                                                titleText,
                                                giftImage,
                                                5
                                            )
                                            addContentView(magicRoot)
                                            resetVisibility()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = magicView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    /**
     * Every branch calls super.bind3 first and then fills only its own layout's views, casting
     * binding5 to the type its constructor stored.
     */
    override fun bind3(message: ChatRoomMessage) {
        val viewBinding = binding5
        when (viewType) {
            VIEW_TYPE_GIFT -> {
                super.bind3(message)
                val binding = viewBinding as MultiVariantViewBinding
                // Both panels are hidden before the payload check, so a message without a
                // FunBodyJallaVio payload shows neither of them.
                binding.rootLayout.visibility = View.GONE
                binding.overlayView.visibility = View.GONE
                // Any other payload type gives null through the safe cast, so the row returns with
                // both panels hidden.
                val gamePlayEvent = message.typeData as? FunBodyJallaVio
                if (gamePlayEvent == null) {
                    return
                }
                // Status 1 shows rootLayout with the round number, the gift icon and a clickable
                // detailView. Every other status, including 0, shows overlayView with the outcome
                // instead.
                if (gamePlayEvent.status == 1) {
                    binding.rootLayout.visibility = View.VISIBLE
                    (binding.subtitleView as TextView).setText(gamePlayEvent.round.toString())
                    (binding.footerView as VImageView).setImageURI(gamePlayEvent.giftIconUrl)
                    // The click forwards the whole message to the QuickActionClickListener.
                    binding.detailView.setOnSafeClickListener {
                        (onButtonClick as QuickActionClickListener).invoke(message)
                    }
                } else {
                    binding.overlayView.visibility = View.VISIBLE
                    (binding.infoView as TextView).text = gamePlayEvent.round.toString()
                    // True when the participant is the winner. It decides which face and finger go
                    // on which side and which text pair is shown.
                    val judge2 = gamePlayEvent.winnerId == gamePlayEvent.participantUserId
                    // The message's own face, always placed on the side opposite the participant's
                    // face.
                    val judge3 = message.faceUrl
                    // When the participant won, their face and finger go in secondaryView and
                    // primaryImage, and the message face and creator finger go on the other side.
                    // Otherwise, ties included, the two sides swap.
                    if (judge2) {
                        (binding.secondaryView as VAvatar).loadFaceImage(gamePlayEvent.participantFaceImage, false, true)
                        (binding.iconImage as VAvatar).loadFaceImage(judge3, false, true)
                        // For example, a participant finger type of 2 maps to
                        // ic_finder_play_finger_2; getFingerImageRes shows the fallback for other
                        // values.
                        binding.primaryImage.setImageResource(getFingerImageRes(gamePlayEvent.participantFingerType))
                        binding.badgeImage.setImageResource(getFingerImageRes(gamePlayEvent.creatorFingerType))
                    } else {
                        (binding.secondaryView as VAvatar).loadFaceImage(judge3, false, true)
                        (binding.iconImage as VAvatar).loadFaceImage(gamePlayEvent.participantFaceImage, false, true)
                        binding.primaryImage.setImageResource(getFingerImageRes(gamePlayEvent.creatorFingerType))
                        binding.badgeImage.setImageResource(getFingerImageRes(gamePlayEvent.participantFingerType))
                    }
                    // A winnerId of 0 (a tie) uses the tie string for both texts. A winner, on
                    // either side, gets the win and close strings.
                    if (judge2) {
                        (binding.titleView as TextView).setText(R.string.finger_play_status_win)
                        (binding.actionView as TextView).setText(R.string.finger_play_status_close)
                    } else if (gamePlayEvent.winnerId == 0L) {
                        (binding.titleView as TextView).setText(R.string.finger_play_tie)
                        (binding.actionView as TextView).setText(R.string.finger_play_tie)
                    } else {
                        (binding.titleView as TextView).setText(R.string.finger_play_status_win)
                        (binding.actionView as TextView).setText(R.string.finger_play_status_close)
                    }
                    (binding.extraView as VImageView).setImageURI(gamePlayEvent.giftIconUrl)
                }
            }
            // The click handler at the end is set whether or not the payload matched.
            VIEW_TYPE_LUCKY_BAG -> {
                super.bind3(message)
                val binding = viewBinding as q_2
                // Without a ValnoToEvent payload the text and icon are not touched, but the button
                // still gets its click handler below.
                val valnoToEvent = message.typeData as? ValnoToEvent
                if (valnoToEvent != null) {
                    // Only type 3 gets the rain text and the plain lucky-money icon. Any other
                    // type, such as 1 or 2, gets the rocket text and icon.
                    if (valnoToEvent.type == 3) {
                        (binding.e as TextView).setText(AppUtils.appContext.getString(R.string.rain_lucky_bag))
                        (binding.d as ImageView).setImageResource(R.drawable.ic_message_lucky_money)
                    } else {
                        (binding.e as TextView).setText(AppUtils.appContext.getString(R.string.rocket_lucky_bag))
                        (binding.d as ImageView).setImageResource(R.drawable.ic_message_lucky_money_rocket)
                    }
                }
                (binding.c as Button).setOnSafeClickListener {
                    (onButtonClick as QuickActionClickListener).invoke(message)
                }
            }
            // Resets the title, hides the round text and action icon, and clears the container
            // click before checking the payload. A missing or different payload therefore still
            // shows the group-gift title with no round and no click.
            VIEW_TYPE_MAGIC -> {
                super.bind3(message)
                val binding = viewBinding as MessageItemMagicBinding
                (binding.tvTitle as TextView).setText(R.string.game_group_gift_title)

                val roundText = binding.tvGiftRound as TextView
                roundText.visibility = View.GONE
                val actionIcon = binding.ivGameGift as ImageView
                actionIcon.visibility = View.GONE

                val containerGiftCount = binding.containerGiftCount as LinearLayout
                // Drops a listener left from an earlier bind; it is set again only for a
                // MultipleSendGiftEvent.
                containerGiftCount.setOnClickListener(null)

                val typeData = message.typeData
                if (typeData == null) {
                    return
                }
                if (typeData !is MultipleSendGiftEvent) {
                    return
                }
                // false marks a tap on the gift-count container; the action icon below passes
                // true.
                containerGiftCount.setOnSafeClickListener {
                    (onButtonClick as SwitchedFunction2).invoke(message, false)
                }
                // The same object as typeData, which was already checked to be a
                // MultipleSendGiftEvent.
                val giftEvent = message.typeData as MultipleSendGiftEvent
                // Prefers the mystery user name, then the nickname. If toUserSingle is null, both
                // are null and the receiver text is set to null.
                val giftName = typeData.toUserSingle?.mysteriousManInfo?.mysteryUserName ?: typeData.toUserSingle?.nickName
                (binding.tvReceiverName as TextView).text = giftName
                (binding.tvGiftCount as TextView).text = giftEvent.giftQuantity.toString()
                (binding.ivGift as VImageView).setImageURI(giftEvent.giftIconUrl)

                // Either flag replaces the group-gift title with the dispel-magic title.
                if (giftEvent.giftMarkType.hasMarkFlag(GiftType.Magic)
                    || giftEvent.giftMarkType.hasMarkFlag(GiftType.DISPEL_MAGIC)) {
                    (binding.tvTitle as TextView).setText(R.string.dispel_magic_gift_title)
                }

                // Only reduceType 3 carries round data in sendGiftExtraJson. When the parsed type
                // is 1 its round is shown, so round 2 becomes the text "2". Any exception while
                // parsing or reading the extra leaves the round text and icon hidden.
                if (giftEvent.reduceType == 3) {
                    try {
                        val gameGiftExtra = Gson().fromJson(giftEvent.sendGiftExtraJson, GameGiftExtra::class.java)
                        if (gameGiftExtra.type == 1) {
                            roundText.visibility = View.VISIBLE
                            roundText.text = gameGiftExtra.round.toString()
                            // The action icon is shown only when the current uid equals the
                            // receiver's id.
                            val userId = LocalUserRepository.getCurrentUid()
                            if (userId == giftEvent.toUserSingle?.id) {
                                actionIcon.visibility = View.VISIBLE
                                actionIcon.setOnClickListener {
                                    (onButtonClick as SwitchedFunction2).invoke(message, true)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // Reached for viewType 3. Only a FunBodyWebGameEvent payload fills the views; a
                // null or other payload returns with them untouched.
                super.bind3(message)
                val info = message.typeData
                if (info != null) {
                    if (info !is FunBodyWebGameEvent) {
                        return
                    }
                    val av = viewBinding as ActivityShareBinding
                    av.gameIcon.setImageURI(info.webGameEvent.gameIconUrl)
                    av.prizeIcon.setImageURI(info.webGameEvent.prizeIconUrl)
                    // displayType 1 hides the source icon, and 2 shows it loaded from sourceUrl.
                    // Any other value leaves its visibility as an earlier bind set it.
                    when (info.webGameEvent.displayType) {
                        1 -> {
                            av.sourceIcon.visibility = View.GONE
                        }
                        2 -> {
                            av.sourceIcon.visibility = View.VISIBLE
                            av.sourceIcon.setImageURI(info.webGameEvent.sourceUrl)
                        }
                    }
                    av.countText.text = info.webGameEvent.count.toString()
                    // The action view is hidden for the current user's own message. A null userId
                    // counts as someone else's message, so the action view is shown.
                    val mg = message.userId
                    if (mg != null && mg == LocalUserRepository.getCurrentUid()) {
                        av.actionView.visibility = View.GONE
                    } else {
                        av.actionView.visibility = View.VISIBLE
                        av.actionView.setOnSafeClickListener {
                            (onButtonClick as QuickActionClickListener).invoke(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the magic kind exposes an inner view, its containerMsgGift; the other kinds return
     * null.
     */
    override fun getContentView(): View? {
        when (viewType){
            VIEW_TYPE_GIFT -> {
                return null
            }
            VIEW_TYPE_LUCKY_BAG -> {
                return null
            }
            VIEW_TYPE_MAGIC -> {
                return (binding5 as MessageItemMagicBinding).containerMsgGift as ConstraintLayout
            }
            else -> {
                return null
            }
        }
    }

    companion object {

        /**
         * These values are set by the four constructors. bind3 tests 0, 1 and 2 explicitly and
         * sends 3 to its else branch.
         */
        const val VIEW_TYPE_GIFT = 0
        const val VIEW_TYPE_LUCKY_BAG = 1
        const val VIEW_TYPE_MAGIC = 2
        const val VIEW_TYPE_TWO_FINGER_GAME = 3

        /**
         * Finger types 1 and 2 map to their own drawables. Every other value, such as 0, 3 or -1,
         * gets ic_finder_play_finger_3.
         */
        @JvmStatic
        fun getFingerImageRes(judge: Int): Int {
            if (judge == 1) {
                return R.drawable.ic_finder_play_finger_1
            }
            return if (judge == 2) {
                R.drawable.ic_finder_play_finger_2
            } else {
                R.drawable.ic_finder_play_finger_3
            }
        }
    }
}
