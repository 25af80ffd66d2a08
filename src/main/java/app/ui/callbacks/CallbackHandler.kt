/*
 * Serves many unrelated callback interfaces through one class that holds a numeric kind and a
 * target object. Each callback casts target to the type it expects. The methods that end a loading
 * state (both onError and both onSuccess overloads) switch on kind to pick both the cast and the
 * reaction. The other methods always assume a single target type. A kind paired with the wrong
 * target fails with a ClassCastException at the cast. The no-argument constructor uses the target
 * as a deque that obtain polls as a pool of reusable ArrayPoolKey objects.
 */
package app.ui.callbacks

import app.chatroom.listeners.ChatRoomLaunchAction
import android.util.Log
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import analytics.Analytics
import app.binding2.WalletBinding
import app.dispatch2.TransportRunnable
import homeroom.HomeRoomFragment
import app.keymap.UploadManager
import com.facebook.common.logging.FLog
import app.moment.topic2.MomentTopicDetailFragment
import app.moment.topic3.MomentTopicListFragment
import app.music.select.EmotionInfoRunnable
import app.music.select.MusicAddFragment
import com.facebook.common.references.SharedReference
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.dispatch3.AnalyticsEvent
import app.ui.binding.MusicSelectBinding
import app.util2.AppUtils
import action.CleanupAction
import action.CoupleUpgradeApplyFragment
import action.HandleCodeAction
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.debug.CloseableReferenceLeakTracker
import com.telvilia.appbase.repository.upload.UploadRepository
import app.chatroom.SelfKickedListener as SelfBeKickedMonitor
import com.telvilia.chatroom.repository.room.proto.RoomConfig
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import app.music.select2.MusicSelectAdapter
import com.telvilia.selmeria.module.room.component.header.RoomHeaderComponent
import com.telvilia.selmeria.module.room.component.msg.menu.PopMenuRoomMsgType
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import app.home.roomlist.RoomListAdapter as HomeRoomListAdapter
import com.telvilia.vgo.module.moment.post.MomentPostActivity
import com.telvilia.vgo.module.ranking.list.OnItemClickListener as RankingItemClickListener
import com.telvilia.vgo.module.wallet.WalletFragment
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import java.util.ArrayDeque
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.zibin.luban.io.PoolAble
import top.zibin.luban.io.ArrayPoolKey

// `kind` tells which kind of object `target` holds.
class CallbackHandler(
    val kind: Int,
    val target: Any) : SVGAParser.ParseCompletion, SimpleResultCallback, SelfBeKickedMonitor.RoomSelfKickedListener,
    RankingItemClickListener, MusicSelectAdapter.OnItemClickListener, HomeRoomListAdapter.OnRoomItemClick,
    RoomHeaderComponent.CallbackListener, PopMenuRoomMsgType.ItemClickListener,
    OSSCompletedCallback<PutObjectRequest, PutObjectResult>, CloseableReference.LeakHandler {

    /**
     * Pairs kind 6 with an empty deque of initial capacity 20. obtain is the method that reads
     * this target as a deque.
     */
    constructor() : this(6, ArrayDeque<Any>(20))

    /**
     * With false here, reportLeak may be handed a null stacktrace, which it logs as an empty stack
     * section.
     */
    override fun requiresStacktrace(): Boolean {
        return false
    }

    /**
     * Forwards the leak to the tracker held in target first, then writes a Fresco warning naming
     * this handler, the reference and the leaked value's class.
     */
    override fun reportLeak(reference: SharedReference<Any?>, stacktrace: Throwable?) {
        (target as CloseableReferenceLeakTracker).trackCloseableReferenceLeak(reference, stacktrace)
        val value: Any? = reference.get()
        // A reference whose value is already null is reported with a placeholder instead of a
        // class name.
        val className: String = if (value != null) value.javaClass.name else "<value is null>"

        val throwableStr: String = if (stacktrace == null) "" else Log.getStackTraceString(stacktrace)
        // The %x placeholders print the identity hash codes in hexadecimal, so a hash of 255
        // appears as ff.
        FLog.w(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            className,
            throwableStr
        )
    }

    /**
     * After a song's selection changes, refreshes the selected count and then sets the select-all
     * checkbox to match whether the adapter now has every item selected.
     */
    override fun onItemClick() {
        val musicAddFragment: MusicAddFragment = target as MusicAddFragment
        musicAddFragment.updateSelectedCount()
        val musicSelectBinding: MusicSelectBinding? = musicAddFragment.binding
        // The binding or the checkbox can be null, and in either case only the count is updated.
        if (musicSelectBinding != null) {
            val checkBox: CompoundButton? = musicSelectBinding.checkBox
            if (checkBox != null) {
                checkBox.setChecked(musicAddFragment.adapter.isAllSelected())
            }
        }
    }

    /**
     * Runs when SVGA parsing completes. It wraps the parsed entity in a drawable, shows it in the
     * wallet's SVGA view and then calls e() on that view. If the wallet binding is null, the
     * result is dropped.
     */
    override fun k(videoItem: SVGAVideoEntity) {
        val drawable: SvgaDrawable = SvgaDrawable(videoItem)
        val walletBinding: WalletBinding? = (target as WalletFragment).binding
        if (walletBinding != null) {
            val svgaImageView: SVGAImageView = walletBinding.svgaView
            svgaImageView.setImageDrawable(drawable)
            svgaImageView.e()
        }
    }

    override fun onError(th: Throwable?) {
        // A null throwable still logs the message, with a null detail.
        a_2.t("decode svga assets 'recharge_reward_icon.data' error:", th?.message, "WalletFragment")
    }

    /**
     * Clears the shared uploading flag, then passes the client exception, service exception and
     * request to the main-thread handler in a TransportRunnable, with target as the upload
     * callback. mainHandler must already be set, or the !! throws.
     */
    override fun onFailure(
        request: PutObjectRequest,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        UploadManager.uploading = false
        UploadManager.mainHandler!!.post(
            TransportRunnable(
                clientException,
                request,
                serviceException,
                target as UploadRepository.UploadFileCallback,
                13
            )
        )
    }

    /**
     * Ends the loading state of the screen that kind selects. Kinds 11 and 13 instead launch
     * HandleCodeAction with the error code on the fragment's lifecycleScope on the Main
     * dispatcher. Any kind not listed, including 6, falls to the last branch, which expects a
     * MomentTopicListFragment.
     */
    override fun onError(code: Int?) {
        when (kind) {
            1 -> {
                (target as BelmeNexComponent).setLoading(false)
            }

            5 -> {
                (target as RoomSettingActivity).dismissLoading()
            }

            9 -> {
                (target as MomentPostActivity).dismissLoading()
            }

            11, 13 -> {
                val coupleUpgradeApplyFragment: CoupleUpgradeApplyFragment =
                    target as CoupleUpgradeApplyFragment
                CoroutineLauncher.launch(
                    coupleUpgradeApplyFragment.lifecycleScope, Dispatchers.Main, null,
                    HandleCodeAction(coupleUpgradeApplyFragment, code, null), 2
                )
            }

            14 -> {
                (target as MomentTopicDetailFragment).hideLoading()
            }

            else -> {
                (target as MomentTopicListFragment).hideLoading()
            }
        }
    }

    /**
     * Opens the tapped room with its id, the source tag "new_grid" and the room config's seat
     * type, which is null when the room has no config. It then logs a click event that carries the
     * fragment view model's type.
     */
    override fun onRoomClick(roomInfo: RoomInfo) {
        val homeRoomFragment: HomeRoomFragment = target as HomeRoomFragment
        val requireContext = homeRoomFragment.requireContext()
        val roomId: String? = roomInfo.roomId
        val roomConfig: RoomConfig? = roomInfo.roomConfig
        ChatRoomLaunchAction(requireContext, roomId, null, "new_grid", null, roomConfig?.seatType, null, null).invoke()
        val event = AnalyticsEvent("new_tab_agent_room_click", 7)
        event.putString("type", homeRoomFragment.viewModel.type.toString())
        Analytics.logEvent(event)
    }

    /**
     * Mirrors onError(code) kind for kind. Kinds 1 and 5 also post an upload-success toast, kinds
     * 11 and 13 launch CleanupAction instead of HandleCodeAction, and the fallback branch reports
     * success before hiding the loading state.
     */
    override fun onSuccess() {
        when (kind) {
            1 -> {
                AppUtils.postShortToastRes(R.string.upload_success)
                (target as BelmeNexComponent).setLoading(false)
            }

            5 -> {
                AppUtils.postShortToastRes(R.string.upload_success)
                (target as RoomSettingActivity).dismissLoading()
            }

            9 -> {
                (target as MomentPostActivity).dismissLoading()
            }

            11, 13 -> {
                val coupleUpgradeApplyFragment: CoupleUpgradeApplyFragment =
                    target as CoupleUpgradeApplyFragment
                CoroutineLauncher.launch(
                    coupleUpgradeApplyFragment.lifecycleScope, Dispatchers.Main, null,
                    CleanupAction(coupleUpgradeApplyFragment, null), 2
                )
            }

            14 -> {
                (target as MomentTopicDetailFragment).hideLoading()
            }

            else -> {
                val momentTopicListFragment: MomentTopicListFragment =
                    target as MomentTopicListFragment
                momentTopicListFragment.onRequestSuccess()
                momentTopicListFragment.hideLoading()
            }
        }
    }

    /**
     * Follows the same order as onFailure: the uploading flag is cleared first, then the result
     * goes to the main handler in an EmotionInfoRunnable together with the upload callback.
     */
    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
        UploadManager.uploading = false
        UploadManager.mainHandler!!.post(
            EmotionInfoRunnable(
                result,
                8,
                target as UploadRepository.UploadFileCallback
            )
        )
    }

    /**
     * Takes the key at the head of the deque, or creates a new one bound to this handler when the
     * deque is empty. Either way it overwrites size and arrayClass, so a reused key keeps nothing
     * from its last use.
     */
    fun obtain(index: Int, clazz: Class<*>): ArrayPoolKey {
        val pooled = (target as ArrayDeque<*>).poll() as PoolAble?
        val key = (pooled ?: ArrayPoolKey(this)) as ArrayPoolKey
        key.size = index
        key.arrayClass = clazz
        return key
    }
}
