/*
 * Gathers many unrelated listener and helper roles in one class: each override casts target to the
 * one type its role needs, so calling another role's method on an instance throws
 * ClassCastException. onError(Int?) and onSuccess also branch on kind to pick among several target
 * types. One role is a binary decoding tree kept in an IntArray target: decode reads run-length
 * bit lengths, assigns codes and places each value with addLeaf, and read then walks the tree one
 * input bit at a time. Other roles cover chat message clicks, wallet billing results, room entry,
 * UPC-A barcodes and a memory-trimmable list.
 */
package app.ui.callbacks

import app.ui2.DialogHelper as AlertDialogs
import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import java.io.InputStream
import app.zenvarix.BitReader
import app.chat3.ReplyUserInfo
import app.chat3.MenuType as MsgFilterType
import app.cache.key.ChatRoomHub
import app.navigation.RoomNavigator as RoomLauncher
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer
import com.telvilia.chatroom.repository.music.MusicPlaylistRepository
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.game.room.GameRoomFragment
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import com.telvilia.selmeria.module.room.component.member.invite.`InvitableRoomUserAdapter$OnItemClickListener` as InvitableUserClickListener
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.selmeria.module.room.component.msg.holder.base.RoomMessageBaseHolder
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.common.pay.BillingFlowCallback
import com.telvilia.vgo.module.sydatro.child.SydatroChildAdapter
import app.home.roomlist.RoomListAdapter as HomeRoomListAdapter
import app.moment.topic3.TopicAdapter as MomentTopicPagedListAdapter
import com.telvilia.vgo.module.relation.couple.hut.SellaRixFragment
import com.telvilia.vgo.module.wallet.WalletFragment
import com.telvilia.widget.widget.view.VImageView
import com.tonyodev.fetch2core.InterruptMonitor
import app.util2.AppUtils
import app.ui2.DialogHelper
import download.InterruptFlag
import entry.EnterRoomAction
import app.event.Event
import belmenex.BelmeNexCreateAction as GameDialogAction
import app.home2.RoomsFragment
import input.PasswordInputConfig
import stream.StreamUtils
import java.io.EOFException
import java.io.IOException
import app.log.LogUtil
import chatroom.message.ChatRoomMessage
import app.moment4.MomentDetailFragment as MomentReportDialog
import app.rennefen.RoomUserProfileFragment
import reception.ReceptionConfig
import app.report2.MessageReportData
import app.report2.ReportFragment
import roomstate.RoomState
import dialog.PasswordDialogs
import bundle.BundleBuilder
import support.SharedResource
import app.music2.loadPlaylistContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.dispatch3.AnalyticsEvent
import app.login.LocalUserRepository

// kind selects which behaviour the shared callback performs and what target holds.
class MultiTypeCallback(
    val kind: Int,
    var target: Any?,
) : BillingFlowCallback, SimpleResultCallback, ViewBinding,
    MusicPlaylistRepository.OnMusicPlaylistChangedListener, InvitableUserClickListener,
    SydatroChildAdapter.OnItemClickListener, RoomMessageBaseHolder.OnMsgItemClick, Writer,
    MemoryTrimmableRegistry, HomeRoomListAdapter.OnRoomItemClick, MomentTopicPagedListAdapter.OnItemClickListener,
    InterruptMonitor {
    /**
     * Kind 4 with an empty tree of depth i; buildTree rejects depths outside 0..30.
     */
    constructor(i: Int) : this(4, buildTree(i))
    /**
     * Kind 2 keeps only the layout, which getRoot returns.
     */
    constructor(
        binding: LinearLayout,
        tvDeposit: TextView,
        tvCountDown: TextView,
        tvChest: TextView,
        ivDeposit: VImageView,
    ) : this(2, binding)
    /**
     * Kind 13 wraps the EAN-13 writer that the UPC-A encode delegates to.
     */
    constructor() : this(13, EAN13Writer())
    /**
     * Target starts null, so obtainSharedResource can create it on first use.
     */
    constructor(i: Int, dummy: Byte) : this(i, null)

    companion object {
        private fun buildTree(depth: Int): IntArray {
            if (depth < 0 || depth > 30) {
                throw IllegalArgumentException("depth must be bigger than 0 and not bigger than 30 but is $depth")
            } else {
                // A full binary tree of depth d has 2^(d+1)-1 nodes, e.g. depth 2 gives 7 slots
                // and depth 16 gives 131071. Node i has children 2i+1 and 2i+2, and -1 marks a
                // slot no code reaches.
                val arr = IntArray(((1L shl (depth + 1)) - 1L).toInt())
                arr.fill(-1)
                return arr
            }
        }

        // Each byte of the encoded tree holds (count - 1) in the high nibble and (bit length - 1) in the low nibble.
        @JvmStatic
        @Throws(IOException::class)
        fun decode(input: InputStream, totalNumberOfValues: Int): MultiTypeCallback {
            if (totalNumberOfValues < 0) {
                throw IllegalArgumentException("totalNumberOfValues must be bigger than 0, is $totalNumberOfValues")
            }
            // On an empty stream read() returns -1, making size 0, which is reported as end of
            // stream; otherwise the first byte announces 1 to 256 tree bytes.
            val size = input.read() + 1
            if (size == 0) {
                throw IOException("Cannot read the size of the encoded tree, unexpected end of stream")
            }
            val encodedTree = ByteArray(size)
            // Fewer bytes than announced means the stream is truncated.
            if (StreamUtils.readFully(input, encodedTree, 0, size) != size) {
                throw EOFException()
            }
            val originalBitLengths = IntArray(totalNumberOfValues)
            var pos = 0
            var maxLength = 0
            for (b in encodedTree) {
                // Example: byte 0x23 gives 3 values of bit length 4, assigned to the next three
                // value indices in order. Values after the last run keep length 0 and get no leaf.
                val numberOfValues = ((b.toInt() and 0xf0) shr 4) + 1
                if (pos + numberOfValues > totalNumberOfValues) {
                    throw IOException("Number of values exceeds given total number of values")
                }
                val bitLength = (b.toInt() and 0xf) + 1
                var j = 0
                while (j < numberOfValues) {
                    originalBitLengths[pos] = bitLength
                    j++
                    pos++
                }
                maxLength = Math.max(maxLength, bitLength)
            }
            val permutation = IntArray(totalNumberOfValues)
            for (k in 0 until totalNumberOfValues) {
                permutation[k] = k
            }
            // Orders value indices by bit length, ascending and stable by index; permutation[s]
            // records which value sits at sorted position s, so length-0 values come first.
            val sortedBitLengths = IntArray(totalNumberOfValues)
            var sortedIndex = 0
            for (length in 0 until totalNumberOfValues) {
                for (j in 0 until totalNumberOfValues) {
                    if (originalBitLengths[j] == length) {
                        sortedBitLengths[sortedIndex] = length
                        permutation[sortedIndex] = j
                        sortedIndex++
                    }
                }
            }
            val codes = IntArray(totalNumberOfValues)
            var code = 0
            var codeIncrement = 0
            var lastBitLength = 0
            // Assigns canonical codes left-aligned in 16 bits, from the longest lengths down; each
            // step first adds the previous length's increment, 1 shl (16 - length). Example with
            // two values of length 1: the last sorted value gets 0, then 32768 is added, so the
            // other gets 32768.
            for (k in totalNumberOfValues - 1 downTo 0) {
                code += codeIncrement
                val bitLength = sortedBitLengths[k]
                if (bitLength != lastBitLength) {
                    codeIncrement = 1 shl (16 - bitLength)
                    lastBitLength = bitLength
                }
                codes[permutation[k]] = code
            }
            // Depth is the longest code length, at most 16 because a nibble plus one tops out
            // there.
            val tree = MultiTypeCallback(maxLength)
            for (k in 0 until totalNumberOfValues) {
                val bitLength = originalBitLengths[k]
                if (bitLength > 0) {
                    // Shifting the code into the top 16 bits and reversing the whole int moves its
                    // first bit to bit 0, which addLeaf consumes first. Example: 32768 shl 16
                    // reversed is 1, so that 1-bit code ends at child index 2 and code 0 at index
                    // 1.
                    tree.addLeaf(0, Integer.reverse(codes[k] shl 16), bitLength, k)
                }
            }
            return tree
        }
    }

    private fun s() {
    }

    override fun onUserNameClick(quotedMessageId: String): Boolean {
        // Target must be the chat message fragment.
        val fragment = this.target as ChatRoomMsgFragment
        if (quotedMessageId.isNotEmpty()) {
            var index = fragment.msgAdapter.indexOfMessage(quotedMessageId)
            // A quoted message hidden by the current filter is looked up in the full list, and the
            // filter is switched to ALL so the adapter can index it again.
            if (index < 0) {
                val adapter = fragment.msgAdapter
                if (quotedMessageId.isNotEmpty() && adapter.allMessages.any { it.id == quotedMessageId }) {
                    fragment.selectMsgType(MsgFilterType.ALL)
                    index = fragment.msgAdapter.indexOfMessage(quotedMessageId)
                }
            }

            if (index >= 0) {
                val binding = fragment.binding
                if (binding != null) {
                    val recyclerView = binding.msgList
                    fragment.isVisitHistory = false
                    val manager = recyclerView.layoutManager as? LinearLayoutManager
                    if (manager != null) {
                        // The message lands at least a quarter of the list height from the top,
                        // e.g. 200 px on an 800 px list, or the density-based value if that is
                        // larger.
                        val quarterHeight = recyclerView.height / 4
                        manager.scrollToPositionWithOffset(
                            index,
                            Math.max(
                                quarterHeight,
                                androidx.media3.common.h_2.e(
                                    androidx.media3.common.h_2.g(AppUtils.appContext, "context").densityDpi,
                                    160, 60f, 0.5f
                                ).toInt()
                            )
                        )
                    }
                }
            }
        }

        // Returns true even when the message was not found, so the click always counts as handled.
        return true
    }

    override fun onMsgClick(msg: ChatRoomMessage) {
        // Messages without a sender id open nothing.
        val userId = msg.userId ?: return
        val fragment = this.target as ChatRoomMsgFragment
        // Passed to the profile sheet: 1 when the chat sits inside a game room fragment, else 0.
        val roomType = if (fragment.parentFragment is GameRoomFragment) 1 else 0
        // parentFragmentManager throws when the fragment is not attached, so the sheet is shown
        // only while it is added and not being removed.
        if (fragment.isAdded && !fragment.isRemoving) {
            val fragmentManager = fragment.parentFragmentManager
            val profileFragment = RoomUserProfileFragment()
            val args = Bundle()
            args.putLong("uid", userId)
            args.putInt("roomType", roomType)
            profileFragment.arguments = args
            profileFragment.show(fragmentManager, "RoomUserProfilerFragment")
        }
    }

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        LogUtil.debug("VFrescoMemoryTrimmableRegistry", "registerMemoryTrimmable->$trimmable")
        @Suppress("UNCHECKED_CAST")
        val list = this.target as ArrayList<MemoryTrimmable>
        list.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        @Suppress("UNCHECKED_CAST")
        val list = this.target as ArrayList<MemoryTrimmable>
        list.remove(trimmable)
    }

    override fun onError(code: Int, message: String?) {
        // Billing failure clears the spinner and logs the result code and message with type 0.
        val fragment = this.target as WalletFragment
        fragment.hideLoading()
        val event = AnalyticsEvent("wallet_billing_flow_failed", 7)
        event.putResult(code, message)
        event.putString("type", "0")
        Analytics.logEvent(event)
    }

    override fun onCancel() {
        val fragment = this.target as WalletFragment
        fragment.hideLoading()
        Analytics.logEvent("wallet_billing_flow_canceled")
    }

    override fun onReportClick(msg: ChatRoomMessage): Boolean {
        val fragment = this.target as ChatRoomMsgFragment
        // Returns false and shows nothing when the room id, the sender's short id or the message
        // sequence is missing; a missing nickname becomes empty.
        val roomId = RoomState.roomStore.roomState.roomId ?: return false
        val userShortId = msg.userShortId ?: return false
        val msgSeq = msg.msgSeq ?: return false
        val nickname = msg.nickName ?: ""
        val mysteryUserName = msg.userAttribute?.mysteryUserName
        val reportData = MessageReportData(
            2, null,
            userShortId,
            nickname,
            null,
            msgSeq,
            roomId,
            0,
            msg.text,
            null,
            0,
            0,
            0,
            "",
            mysteryUserName
        )
        val reportFragment = ReportFragment()
        val args = Bundle()
        args.putSerializable("reportData", reportData)
        reportFragment.arguments = args
        DialogHelper.showDialog(reportFragment, fragment)
        Analytics.logEvent("r_msg_report_dialog_show")
        return true
    }

    override fun onError(errorCode: Int?) {
        // Kind picks the target type; kinds other than 1, 3, 7 and 8 treat target as a plain
        // callback and just invoke it.
        when (kind) {
            1 -> {
                val component = this.target as BelmeNexComponent
                component.setLoading(false)
                // Only this code shows a message dialog, built from a string resource with a
                // create action bound to the component.
                if (errorCode == 50069) {
                    val context = component.context
                    val message = context.getString(2131886120)
                    AlertDialogs.showMessageDialog(context, message, GameDialogAction(component, 2), true, null)
                }
            }
            3 -> (this.target as MomentReportDialog).dismissLoading()
            7 -> {
                val fragment = this.target as SellaRixFragment
                fragment.hideLoading()
                // These two codes refresh the data as a success does; other errors only hide the
                // spinner.
                if (errorCode == 50059 || errorCode == 50060) {
                    fragment.viewModel.fetchData()
                }
            }
            8 -> (this.target as ChangeRoomCoverActivity).dismissLoading()
            else -> (this.target as Function0<*>).invoke()
        }
    }

    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>?,
    ): BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + format)
        }
        // UPC-A is encoded as EAN-13 with a leading zero.
        val ean13Contents = "0" + contents
        // Example: 012345678905 becomes 0012345678905, a 13-digit EAN-13 input.
        return (this.target as EAN13Writer).encode(ean13Contents, BarcodeFormat.EAN_13, width, height, hints)
    }

    override fun onRoomClick(roomInfo: RoomInfo) {
        val builder = BundleBuilder()
        val bundle = builder.bundle
        bundle.putString("source", "home")
        val roomConfig = roomInfo.roomConfig
        builder.putSeatType(roomConfig?.seatType)
        val roomListStrategy = roomInfo.roomListStrategy
        if (roomListStrategy != null) {
            bundle.putInt("roomListStrategy", roomListStrategy.toInt())
        }

        val roomType = roomInfo.roomType
        if (roomType != null) {
            bundle.putInt("roomType", roomType.toInt())
        }

        val lockByPassword = roomInfo.lockByPassword
        val fragment = this.target as RoomsFragment
        var passwordRequired = false
        // A locked room asks for a password unless the current user is known and owns the room;
        // with no logged-in uid it always asks.
        if (lockByPassword) {
            val roomOwnerId = roomInfo.roomOwnerId
            val uid = LocalUserRepository.getCurrentUid()
            passwordRequired = uid == null || roomOwnerId != uid
        }

        if (passwordRequired) {
            val context = fragment.requireContext()
            PasswordDialogs.show(context, PasswordInputConfig(21), EnterRoomAction(builder, fragment, roomInfo, 6))
        } else {
            val context = fragment.requireContext()
            RoomLauncher.enterRoom(context, roomInfo.roomId, builder)
            if (roomInfo.receptionRoom) {
                val event = androidx.privacysandbox.ads.adservices.java.internal.a_2.h(
                    "r_reception_join_reception_room", "type", "1"
                )
                // Staff joins are logged with code 2, others with 1.
                event.putString("code", if (ReceptionConfig.isStaff) "2" else "1")
                Analytics.logEvent(event)
            }
        }

        // Logged on both paths, including when the password dialog is still pending.
        if (roomInfo.displayRoomTB) {
            Analytics.logEvent("home_treasure_room_click")
        }
    }

    override val isInterrupted: Boolean
        get() = (this.target as InterruptFlag).interrupted

    // Walks the tree bit by bit; -2 marks an inner node, -1 an unassigned slot.
    @Throws(IOException::class)
    fun read(stream: BitReader): Int {
        // Example with the two-leaf tree from decode: bit 0 reads slot 1 and returns its value,
        // while a slot holding -2 means descend again. End of input from readBits returns -1
        // rather than throwing.
        var index = 0
        var bit: Int
        var value: Int
        while (true) {
            bit = stream.readBits(1).toInt()
            if (bit == -1) {
                return -1
            }
            val childIndex = index * 2 + 1 + bit
            value = (this.target as IntArray)[childIndex]
            if (value != -2) {
                break
            }
            index = childIndex
        }
        // A -1 child means the bits read match no code.
        if (value == -1) {
            throw IOException("The child $bit of node at index $index is not defined")
        }
        return value
    }

    override fun onReplyClick(msg: ChatRoomMessage): Boolean {
        // The mystery name, when set, replaces the nickname; a reply needs a name, a sender id and
        // non-empty text, otherwise false is returned.
        val nickname = msg.userAttribute?.mysteryUserName ?: msg.nickName
        if (!nickname.isNullOrEmpty()) {
            val userId = msg.userId
            if (userId != null && msg.text.length > 0) {
                val viewModel = (this.target as ChatRoomMsgFragment).inputViewModel
                // postValue hands the value to the main thread, so this call may run on any
                // thread.
                viewModel.replyInfo.postValue(Event(ReplyUserInfo(nickname, userId, msg.text, msg.id)))
                return true
            }
        }
        return false
    }

    override fun onMentionClick(msg: ChatRoomMessage): Boolean {
        val nickname = msg.userAttribute?.mysteryUserName ?: msg.nickName
        if (!nickname.isNullOrEmpty()) {
            val userId = msg.userId
            if (userId != null) {
                val viewModel = (this.target as ChatRoomMsgFragment).inputViewModel
                // A mention uses the same reply channel but carries no quoted text or message id.
                viewModel.replyInfo.postValue(Event(ReplyUserInfo(nickname, userId, null, null)))
                return true
            }
        }
        return false
    }

    override fun getRoot(): View = this.target as LinearLayout

    override fun onSuccess() {
        when (kind) {
            0 -> {
                (this.target as WalletFragment).hideLoading()
                val event = AnalyticsEvent("wallet_billing_flow_success", 7)
                event.putString("type", "0")
                event.report()
            }
            1 -> {
                val component = this.target as BelmeNexComponent
                // The component is marked loaded before the spinner stops.
                component.loadSucceeded = true
                component.setLoading(false)
            }
            3 -> {
                (this.target as MomentReportDialog).dismissLoading()
                AppUtils.postShortToastRes(2131886526)
                Analytics.logEvent("moment_report")
            }
            7 -> {
                val fragment = this.target as SellaRixFragment
                fragment.hideLoading()
                fragment.viewModel.fetchData()
            }
            8 -> (this.target as ChangeRoomCoverActivity).dismissLoading()
            else -> {
            }
        }
    }

    fun addLeaf(i: Int, leafNo: Int, stages: Int, value: Int) {
        val tree = this.target as IntArray
        if (stages != 0) {
            // Each stage marks the node inner (-2), moves to child 2i+1 or 2i+2 by the low bit of
            // leafNo and drops that bit. Example: addLeaf(0, 1, 1, v) marks slot 0 inner and
            // stores v at slot 2.
            tree[i] = -2
            this.addLeaf(2 * i + 1 + (leafNo and 1), leafNo ushr 1, stages - 1, value)
        } else if (tree[i] != -1) {
            throw IllegalArgumentException("Tree value at index $i has already been assigned (${tree[i]})")
        } else {
            tree[i] = value
        }
    }

    fun obtainSharedResource(): SharedResource {
        // The cast throws if target holds another type; null creates the resource once, and later
        // calls return that same object.
        if (this.target as SharedResource? == null) {
            this.target = SharedResource(19)
        }
        return this.target as SharedResource
    }

    /** UPC-A with no hints. */
    override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix =
        encode(contents, format, width, height, null)

    /** A long press shows the row's own menu; the room list takes no other action. */
    override fun onMsgLongPress(message: ChatRoomMessage): Boolean = false

    /** A swipe to reply quotes the message, as its menu's reply does. */
    override fun onMsgReply(message: ChatRoomMessage): Boolean = onReplyClick(message)

    /** The room list recalls no messages. */
    override fun onMsgRecall(message: ChatRoomMessage): Boolean = false

    fun onMusicPlaylistChanged() {
        LogUtil.info("MusicPlayerControllerImpl", "onMusicPlaylistChanged, reload playlist")
        val controller = this.target as ChatRoomHub
        // The reload runs on the IO dispatcher in GlobalScope, bound to no lifecycle, and this
        // call returns at once.
        GlobalScope.launch(Dispatchers.IO) { controller.loadPlaylistContinuation() }
    }
}
