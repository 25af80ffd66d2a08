/*
 * Packs several unrelated callbacks into one class whose behaviour depends on an integer type and
 * two untyped slots, target and source, which each constructor fills. Every method casts those
 * slots to what its own mode needs, so a wrapper only works with the methods that match how it was
 * built. The type-14 form guards a downloader map with a lock object, other int-built forms keep a
 * grouped linked map, and the GaloisField form runs Reed-Solomon encoding over a growing cache of
 * generator polynomials. The shared onSuccess and onError callbacks switch on type to end a
 * refresh, accept a request or open a moment post.
 */
package app.chat.ui

import app.ui.binding.MusicSearchBinding
import app.log.LogUtil
import app.callbacks.CallbackHub
import room.invite.RoomInviteSender as SellaRixNavigator
import contact.ContactInfo
import room.invite.InviteToRoomInfo
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import app.music.select2.MusicSelectAdapter
import com.telvilia.selmeria.module.room.component.member.`RoomUserListAdapter$OnItemClickListener` as RoomUserItemClickListener
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.contact.select.ContactSelectActivity
import com.telvilia.vgo.module.contact.select.OnSelectContactListener
import com.telvilia.vgo.module.moment.post.OnItemClickListener as MomentPhotoItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tonyodev.fetch2.downloader.FileDownloader
import conversations.ConversationHolder
import conversations.MomentConversationManager
import app.im.ChatListInfo
import app.relation2.RelationViewModel
import app.musicplaylist.MusicPlaylistFragment
import top.zibin.luban.io.PoolAble
import top.zibin.luban.io.LinkedEntry
import ui.ChatLogHelper
import app.galois.GaloisField
import app.galois.ChatRoomListener as GenericGFPoly
import app.following.RelatedRoomListFragment
import action.CoupleUpgradeApplyViewModel
import app.moment.topic2.MomentTopicDetailFragment
import app.ui.callbacks.CallbackHandler
import java.util.Objects

/**
 * Implements many listener interfaces at once, but only the callbacks whose casts match the stored
 * target and source can run; any other one throws ClassCastException.
 */
class ContactSelectWrapper : SimpleResultCallback, MusicSelectAdapter.OnItemClickListener, RoomUserItemClickListener, MomentPhotoItemClickListener, OnSelectContactListener, V2TIMValueCallback<V2TIMConversationResult>, presenter.ChatRoomPresenter {
    /**
     * Mode selector read by onSuccess, onError and toString. The constructors fix it to 0 for a
     * FrameLayout, 5 for a GaloisField and 11 for a lone object, while the other constructors take
     * it from the caller.
     */
    val type: Int
    /**
     * Untyped slot whose meaning depends on type. For example, with type 14 target is the lock
     * object and source the downloader map, and for the grouped map target is the sentinel head
     * and source the key index.
     */
    val target: Any?
    val source: Any?
    private constructor(type: Int, target: Any?, source: Any?) {
        this.type = type
        this.target = target
        this.source = source
    }
    /**
     * The arguments are rearranged: the Int becomes type, the third argument becomes target and
     * the first becomes source.
     */
    constructor(original: Any?, isTarget: Int, isSource: Any?) : this(isTarget, isSource, original)
    /**
     * The Int becomes type, the first argument becomes target and the second becomes source.
     */
    constructor(original: Any?, isTarget: Any?, isSource2: Int, isSource3: Boolean) : this(isSource2, original, isTarget)
    /**
     * Type 11 starts with an empty list for appendParam; the given object only supplies its simple
     * class name to toString.
     */
    constructor(isTarget: Any?) : this(11, ArrayList<String>(), isTarget)
    /**
     * Type 14 gets a plain lock object and an insertion-ordered map from id to downloader. Any
     * other value gets a sentinel LinkedEntry with a null key and a HashMap from key to entry;
     * toString prints that grouped map only when the value is 4.
     */
    constructor(original: Int) : this(original, if (original == 14) Any() else LinkedEntry(null), if (original == 14) LinkedHashMap<Int, FileDownloader>() else HashMap<PoolAble, LinkedEntry>())
    /**
     * Type 0 keeps the frame's current layout params as target, so setHeightPx and setWidthPx edit
     * that same object. A frame whose params are LinearLayout params also has its gravity set to
     * START.
     */
    constructor(frameLayout: FrameLayout) : this(0, frameLayout.layoutParams as ViewGroup.MarginLayoutParams?, frameLayout) {
        if (target is LinearLayout.LayoutParams) {
            (target as LinearLayout.LayoutParams).gravity = Gravity.START
        }
    }
    /**
     * Type 5 seeds the generator cache with the constant polynomial 1, the generator for zero
     * error-correction bytes, so that index d of the cache holds the degree-d generator.
     */
    constructor(original: GaloisField?) : this(5, original, ArrayList<GenericGFPoly>().apply {
        add(GenericGFPoly(original, intArrayOf(1)))
    })

    /** Type 6: the member list's presenter, built with the list as target and the room screen as source. */
    override val chatRoomFragment: Any?
        get() = source

    /** Type 7: the moment post screen whose photo list this wrapper serves. */
    val fragment: Any?
        get() = source

    /**
     * Mirrors chatRoomFragment, but reads target instead of source.
     */
    override val memberListFragment: Any?
        get() = target

    /**
     * Used when target is a MusicPlaylistFragment and source is its MusicSearchBinding. After the
     * fragment handles the change, the select-all checkbox is re-synced so it is checked only
     * while the adapter reports every item selected.
     */
    override fun onItemClick() {
        (target as MusicPlaylistFragment).handleAfterNotify()
        (source as MusicSearchBinding).cbSelectAll.isChecked = (target as MusicPlaylistFragment).adapter.isAllSelected()
    }
    private fun onCountUpdated(count: Int?) { }

    private fun onSelectionChanged(hasSelection: Int?) { }
    /**
     * Invites the picked user to the room described by target before anything else. It then
     * reports result code 999 and closes the ContactSelectActivity held in source.
     */
    override fun onContactSelected(info: ContactInfo) {
        SellaRixNavigator.invite(target as InviteToRoomInfo?, info.userId)
        val activity = source as ContactSelectActivity
        activity.setResult(999)
        activity.finish()
    }
    /**
     * Stores the text name=value. A null value is written as null, so appendParam(3, "id") adds
     * id=3 and appendParam(null, "q") adds q=null.
     */
    fun appendParam(value: Any?, name: String) {
        (target as ArrayList<String>).add(name + "=" + value.toString())
    }
    /**
     * Put, contains and remove all lock on target, the single lock object made by the type-14
     * constructor. Putting an id that is already present replaces its downloader and keeps its
     * original position in the map.
     */
    fun putDownloader(id: Int, downloader: FileDownloader) {
        synchronized(target as Any) {
            val list = source as LinkedHashMap<Int, FileDownloader>
            list.put(id, downloader)
        }
    }
    /**
     * Reads the map under the same lock as the writes.
     */
    fun containsDownloader(id: Int): Boolean {
        synchronized(target as Any) {
            val list = source as LinkedHashMap<Int, FileDownloader>
            return list.containsKey(id)
        }
    }
    // Reed-Solomon encoding: the last numECBytes entries of toEncode receive the error correction codewords
    fun encodeErrorCorrection(toEncode: IntArray, numECBytes: Int) {
        if (numECBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        // The data length is whatever remains before the error-correction tail. For example, a
        // 10-entry array with 4 EC bytes has 6 data bytes, and the call fails once the EC bytes
        // reach the array length.
        val dataBytes = toEncode.size - numECBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val b = source as ArrayList<GenericGFPoly>
        val numberOfBases = b.size
        val field = target as GaloisField
        // Extends the cache until b[numECBytes] exists. Each new generator is the previous one
        // multiplied by (x + α^(d-1+generatorBase)), with coefficients stored from the highest
        // power down.
        if (numECBytes >= numberOfBases) {
            var lastGenerator = b[b.size - 1]
            // Starting from [1] with g as generatorBase, d=1 gives [1, α^g] and d=2 gives [1, α^g
            // xor α^(g+1), α^(2g+1)]. Every result is appended to the cache, so later calls reuse
            // it.
            for (d in b.size..numECBytes) {
                var nextGenerator = intArrayOf(1, field.expTable[d - 1 + field.generatorBase])
                // Strips leading zeros so that index 0 holds the highest nonzero coefficient; a
                // polynomial with no nonzero coefficient becomes [0].
                if (nextGenerator[0] == 0) {
                    var start = 1
                    while (start < 2 && nextGenerator[start] == 0) {
                        start++
                    }
                    nextGenerator = if (start == 2) {
                        intArrayOf(0)
                    } else {
                        nextGenerator.copyOfRange(start, 2)
                    }
                }
                val lastField = lastGenerator.field
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val lastCoefficients = lastGenerator.coefficients
                // Multiplying by a zero polynomial yields the field's zero polynomial.
                if (lastCoefficients[0] == 0 || nextGenerator[0] == 0) {
                    lastGenerator = lastField.zero
                } else {
                    val product = IntArray(lastCoefficients.size + nextGenerator.size - 1)
                    for (i in lastCoefficients.indices) {
                        val coefficient = lastCoefficients[i]
                        for (j in nextGenerator.indices) {
                            // Field addition is xor, so this convolution combines cross terms with
                            // xor instead of ordinary sums.
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, nextGenerator[j])
                        }
                    }
                    lastGenerator = GenericGFPoly(lastField, product)
                }
                b.add(lastGenerator)
            }
        }
        val generator = b[numECBytes]
        // Takes the data part as the message polynomial, highest power first, and drops leading
        // zero bytes the same way as above.
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var start = 1
            while (start < dataBytes && infoCoefficients[start] == 0) {
                start++
            }
            infoCoefficients = if (start == dataBytes) {
                intArrayOf(0)
            } else {
                infoCoefficients.copyOfRange(start, dataBytes)
            }
        }
        if (numECBytes < 0) {
            throw IllegalArgumentException()
        }
        // Shifting the message by numECBytes places multiplies it by x^numECBytes, which leaves
        // zero slots where the remainder will go.
        val coefficientArray = IntArray(infoCoefficients.size + numECBytes)
        for (i in infoCoefficients.indices) {
            coefficientArray[i] = field.multiply(infoCoefficients[i], 1)
        }
        var remainder = GenericGFPoly(field, coefficientArray)
        if (field != generator.field) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients = generator.coefficients
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.getDegree()
        val denominatorLeadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (denominatorLeadingTerm == 0) {
            throw ArithmeticException()
        }
        // Computes the inverse of the generator's leading coefficient. If that coefficient is α^k,
        // then α^(size-1-k) times it gives α^(size-1), which is 1, so each step can scale without
        // dividing.
        val inverseDenominatorLeadingTerm = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1]
        val zero = field.zero
        var quotient = zero
        // Long division: each pass scales the generator so its leading term matches the
        // remainder's, shifts it by the degree difference and xors it away, which lowers the
        // remainder's degree. The loop also stops once the remainder is the zero polynomial.
        while (remainder.getDegree() >= generator.getDegree()) {
            val remainderCoefficients = remainder.coefficients
            if (remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.getDegree() - generator.getDegree()
            val scale = field.multiply(remainderCoefficients[remainderCoefficients.size - 1 - remainder.getDegree()], inverseDenominatorLeadingTerm)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField = generator.field
            val term: GenericGFPoly
            if (scale == 0) {
                term = generatorField.zero
            } else {
                // The extra zero slots at the end multiply the scaled generator by
                // x^degreeDifference.
                val product = IntArray(generatorCoefficients.size + degreeDifference)
                for (i in generatorCoefficients.indices) {
                    product[i] = generatorField.multiply(generatorCoefficients[i], scale)
                }
                term = GenericGFPoly(generatorField, product)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val iterationQuotient: GenericGFPoly
            if (scale == 0) {
                iterationQuotient = zero
            } else {
                // The quotient term scale·x^diff needs diff+1 coefficients, with the scale first.
                degreeDifference++
                val monomial = IntArray(degreeDifference)
                monomial[0] = scale
                iterationQuotient = GenericGFPoly(field, monomial)
            }
            quotient = quotient.addOrSubtract(iterationQuotient)
            remainder = remainder.addOrSubtract(term)
        }
        // Only the remainder, the second element, becomes the parity bytes.
        val aCoefficients = arrayOf(quotient, remainder)[1].coefficients
        // A remainder shorter than numECBytes is right-aligned behind leading zeros. For example,
        // with 4 EC bytes and a 3-coefficient remainder, toEncode[dataBytes] becomes 0 and the
        // remainder fills the next three slots.
        val numZeroCoefficientsToAdd = numECBytes - aCoefficients.size
        for (i in 0 until numZeroCoefficientsToAdd) {
            toEncode[dataBytes + i] = 0
        }
        System.arraycopy(aCoefficients, 0, toEncode, dataBytes + numZeroCoefficientsToAdd, aCoefficients.size)
    }
    /**
     * Mirrors onSuccess() per type: types 2 and 10 ignore the failure, and type 9 ends the
     * pull-to-refresh only while the room list reports more data. Every other type still opens the
     * moment post editor from target's context, and a null code keeps the topic.
     */
    override fun onError(code: Int?) {
        when (type) {
            2 -> {}
            9 -> if ((target as RelatedRoomListFragment).hasMoreData()) {
                (source as SmartRefreshLayout).finishRefresh()
            }
            10 -> {}
            else -> {
                val context = (target as View).context
                // no topic is passed on for result code 30310
                CallbackHub.startMomentPost(context, null, 2, if (code == null || code != 30310) (source as MomentTopicDetailFragment).topicViewModel.topicInfo else null)
            }
        }
    }

    /**
     * Groups values by key. The first put for a key creates an entry and links it at the tail of
     * the circular list behind the sentinel; later puts append to that entry's values. Keys
     * therefore stay in first-insertion order, and repeated values are all kept.
     */
    fun put(key: PoolAble, value: Any?) {
        val map = source as HashMap<PoolAble, LinkedEntry>
        var entry = map[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            // links the new entry in just before the head
            val head = target as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev!!.next = entry
            map.put(key, entry)
        } else {
            // An existing entry keeps its original key object; the newly passed key is not stored,
            // and offer() is called on it instead.
            key.offer()
        }
        // Creates the value list lazily, on the first value for this entry.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values!!.add(value)
    }
    fun removeDownloader(id: Int) {
        synchronized(target as Any) {
            val linkedOnceAccept = source as LinkedHashMap<Int, FileDownloader>
            linkedOnceAccept.remove(id)
        }
    }

    /**
     * Math.round rounds half up, so 12.5f becomes 13. Setting the params again makes the view lay
     * out with the new size.
     */
    fun setHeightPx(height: Float) {
        val rounded = Math.round(height)
        (target as ViewGroup.MarginLayoutParams).height = rounded
        (source as FrameLayout).setLayoutParams(target as ViewGroup.LayoutParams)
    }

    /**
     * Failures of the conversation-list request are only logged; the list and unread counts stay
     * as they were.
     */
    override fun onError(code: Int, desc: String?) {
        ChatLogHelper.logDebug("c", "loadConversation getConversationList error, code = $code, desc = $desc")
    }
    /**
     * Works the same way as setHeightPx, but for the width.
     */
    fun setWidthPx(width: Float) {
        val rounded = Math.round(width)
        (target as ViewGroup.MarginLayoutParams).width = rounded
        (source as FrameLayout).setLayoutParams(target as ViewGroup.LayoutParams)
    }

    /**
     * Rebuilds the conversation list, so a null result throws. unreadTotal is reset, then summed
     * again from every included server conversation and every custom one; two included chats with
     * 3 and 1 unread plus a custom chat with 2 give 6. Included items get state 1, and an excluded
     * one with bizType 10007 becomes the current moment instead.
     */
    override fun onSuccess(result: V2TIMConversationResult?) {
        val list = ArrayList<ChatListInfo?>()
        val conversationList = result!!.conversationList
        (source as ConversationHolder).unreadTotal = 0
        for (alarmQueue in conversationList) {
            val v2timQueueMatcher = (source as ConversationHolder).toChatListInfo(alarmQueue)
            if ((source as ConversationHolder).shouldInclude(v2timQueueMatcher, alarmQueue)) {
                (source as ConversationHolder).unreadTotal += v2timQueueMatcher!!.unreadCount
                v2timQueueMatcher.state = 1
                list.add(v2timQueueMatcher)
                continue
            }
            if (v2timQueueMatcher != null && Objects.equals(v2timQueueMatcher.bizType, "10007")) {
                MomentConversationManager.setCurrentMoment(v2timQueueMatcher)
            }
        }
        // Appends the custom list after the server conversations, then hands the list and total to
        // the provider and badge while holding the ConversationHolder class lock, so both are
        // published together.
        synchronized(ConversationHolder::class.java) {
            val customList = (source as ConversationHolder).conversations
            if (customList != null) {
                list.addAll(elements = customList)
                for (unreadCount in customList) {
                    (source as ConversationHolder).unreadTotal += unreadCount.unreadCount
                }
            }

            (source as ConversationHolder).provider.setConversations(ConversationHolder.wrap(list))
            (source as ConversationHolder).updateUnread((source as ConversationHolder).unreadTotal)
        }

        (target as IUIKitCallBack?)?.onSuccess((source as ConversationHolder).provider)
        // The log reports the sizes of the provider's list and the custom list, writing null where
        // a list is missing.
        val show = StringBuilder("loadConversation getConversationList success, load size:")
        val dataList = (source as ConversationHolder).provider.conversations
        show.append(if (dataList != null) dataList.size else "null").append(", custom load size:")
        val customList = (source as ConversationHolder).conversations
        val set2Debug = show.append(if (customList != null) customList.size else "null").toString()
        LogUtil.info("TUIKit-".plus("c"), set2Debug)
    }

    /**
     * Type 4 prints each key with its value count in list order, such as GroupedLinkedMap( {a:2},
     * {b:1} ). Type 11 prints source's simple class name and the collected params, so a source of
     * class Foo gives Foo{id=3, q=null}.
     */
    override fun toString(): String {
        return when (type) {
            4 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                val head = target as LinkedEntry
                var entry = head.next!!
                var hasEntries = false
                // Walks from head.next around to the sentinel. An empty map skips the trim and
                // prints GroupedLinkedMap(  ).
                while (entry != head) {
                    sb.append('{').append(entry.key).append(':').append(entry.values?.size ?: 0).append("}, ")
                    entry = entry.next!!
                    hasEntries = true
                }
                if (hasEntries) {
                    sb.delete(sb.length - 2, sb.length)
                }

                sb.append(" )").toString()
            }
            11 -> {
                val sb = StringBuilder(100)
                sb.append(source!!.javaClass.getSimpleName())
                sb.append('{')

                val list = target as ArrayList<String>
                val size = list.size

                for (i in 0 until size) {

                    sb.append(list[i])

                    if (i < size - 1) sb.append(", ")
                }

                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Type 2 accepts the ApplySysMsg in source through the RelationViewModel, and type 9 ends the
     * refresh the same way as onError. Type 10 accepts the couple upgrade with the handler in
     * source, and any other type opens the moment post editor with the topic from source.
     */
    override fun onSuccess() {
        when (type) {
            2 -> (target as RelationViewModel).onAccept(source as ApplySysMsg)
            9 -> if ((target as RelatedRoomListFragment).hasMoreData()) {
                (source as SmartRefreshLayout).finishRefresh()
            }
            10 -> {
                val handler = source as CallbackHandler
                (target as CoupleUpgradeApplyViewModel).accept(handler)
            }
            else -> {
                val context = (target as View).context
                CallbackHub.startMomentPost(context, null, 2, (source as MomentTopicDetailFragment).topicViewModel.topicInfo)
            }
        }
    }
}
