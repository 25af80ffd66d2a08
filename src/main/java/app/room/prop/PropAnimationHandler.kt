/*
 * One callback type for the prop page whose behaviour is fixed by the action chosen at
 * construction. Action 0 pops the back stack, 1 clicks the room item and 2 previews a chat bubble.
 * Action 3 previews a prop's image or SVGA, 4 plays a prop's full animation, and 5 or any other
 * value starts an SVGA download. The starting branches share the owner's pendingJob and
 * downloadListener: they call releaseListeners and cancel the previous job before starting, so the
 * owner tracks only the newest job.
 */
package app.room.prop

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.event.Event
import app.log.LogUtil
import app.media.effect.AnimMode
import store2.MineStoreFragment as StoreFragment
import mp4player.Mp4DialogFragment as SvgaPlayerDialog
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.chatroom.repository.room.proto.ChatBubbleRenderSettings
import com.telvilia.chatroom.repository.room.proto.DynamicChatBubbleDto
import com.telvilia.vgo.R
import kotlinx.coroutines.launch
import ui.ChatLogHelper

/**
 * 道具页的点击与动画处理
 */
class PropAnimationHandler(
    private val owner: BaseFragment,
    private val action: Int
) : (Any?) -> Unit {
    /**
     * param is ignored for actions 0 and 1. For actions 2 and 3 it is a nullable SysPropItem; for
     * the rest it is an Event<SysPropItem>. An Event whose getContentIfNotHandled gives null ends
     * the call without effect.
     */
    override fun invoke(param: Any?) {
        when (action) {
            0 -> {
                try {
                    // A failure to pop is caught, logged and shown as a toast instead of crashing.
                    owner.getParentFragmentManager().popBackStack()
                } catch (e: Exception) {
                    LogUtil.logError(
                        "StoreFragment",
                        "from im click back error $e"
                    )
                    AppUtils.postShortToastRes(R.string.app_permission_error)
                }
            }
            1 -> {
                val cr = owner.binding
                val roomRoot = cr?.roomItemBinding?.root
                // performClick runs whatever click listener the room item root already has.
                roomRoot?.performClick()
            }
            2 -> {
                // A null prop or a missing binding ends the call quietly.
                val prop = param as SysPropItem? ?: return
                val binding = owner.binding ?: return
                // The render settings JSON is parsed, and only its media position settings reach
                // the bubble.
                val customBubbleRenderSettings = prop.renderSettings?.let { 
                    ChatBubbleRenderSettings.fromJson(it) 
                }
                binding.bubbleView.setResource(
                    DynamicChatBubbleDto(
                        prop.iconUrl,
                        customBubbleRenderSettings?.mediaPositionSettings
                    )
                )
                val horizontalPadding = AppUtils.dpToPxRoundedInt(23)
                val topPadding = AppUtils.dpToPxRoundedInt(13)
                val bottomPadding = AppUtils.dpToPxRoundedInt(23)
                val verticalPadding = AppUtils.dpToPxRoundedInt(13)
                // In order, the padding is left 23 dp, top 13 dp, right 23 dp and bottom 13 dp.
                binding.bubbleContainer.setPadding(
                    horizontalPadding, topPadding,
                    bottomPadding, verticalPadding
                )
            }
            3 -> {
                val prop = param as SysPropItem? ?: return
                // Type 1 loads mediaUrl as an image and clears the SVGA. Type 2 plays the SVGA and
                // clears the image, so one preview shows at a time. Other types change nothing.
                when (prop.animationType) {
                    1 -> {
                        owner.binding?.mediaImage?.let { com.telvilia.widget.widget.view.VImageView.loadImage(it, prop.mediaUrl) }
                        owner.binding?.svgaView?.clearSvga()
                    }
                    2 -> {
                        owner.binding?.svgaView?.clearSvga()
                        val svgaRenderSettings = prop.renderSettings
                        // The SVGA is sized from the item_gift_width dimension together with the
                        // prop's render settings.
                        owner.binding?.svgaView?.setSizeByRatio(
                            ChatLogHelper.getFragmentDimenPixelSize(
                                com.telvilia.selmeria.R.dimen.item_gift_width,
                                owner
                            ),
                            svgaRenderSettings
                        )
                        owner.binding?.svgaView?.playSvga(prop.mediaUrl)
                        owner.binding?.mediaImage?.setImageURI(null as String?)
                    }
                }
            }
            4 -> {
                val prop = (param as Event<SysPropItem>).getContentIfNotHandled() ?: return
                
                // 父 Fragment 为 StoreFragment 时使用其 SVGA 视图
                val svgaView = if (owner.parentFragment is StoreFragment) {
                    val storeFragment = owner.parentFragment as StoreFragment
                    storeFragment.binding?.svgaView
                } else {
                    // 否则使用当前页面的 SVGA 视图
                    owner.binding?.svgaNetView
                }
                
                when (prop.animationType) {
                    2 -> {
                        owner.releaseListeners()
                        prop.mediaUrl?.let { url ->
                            owner.pendingJob?.cancel(null)
                            owner.pendingJob = owner.lifecycleScope.launch {
                                playPropSvga(owner, url, prop, svgaView)
                            }
                        }
                    }
                    4 -> {
                        owner.releaseListeners()
                        prop.mediaUrl?.let { url ->
                            val dialog = SvgaPlayerDialog()
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            bundle.putString("mp4PlaybackType", AnimMode.NORMAL.name)
                            dialog.arguments = bundle
                            // The dialog is shown only while the owner is added and its manager
                            // has not saved state, because showing after state is saved throws.
                            if (owner.isAdded) {
                                val fragmentManager = owner.parentFragmentManager
                                if (!fragmentManager.isStateSaved) {
                                    dialog.show(fragmentManager, SvgaPlayerDialog::class.simpleName)
                                }
                            }
                        }
                    }
                    5 -> {
                        owner.releaseListeners()
                        prop.mediaUrl?.let { url ->
                            val dialog = SvgaPlayerDialog()
                            val bundle = Bundle()
                            bundle.putString("url", url)
                            bundle.putString("mp4PlaybackType", AnimMode.YYEVA.name)
                            dialog.arguments = bundle
                            if (owner.isAdded) {
                                val fragmentManager = owner.parentFragmentManager
                                if (!fragmentManager.isStateSaved) {
                                    dialog.show(fragmentManager, SvgaPlayerDialog::class.simpleName)
                                }
                            }
                        }
                    }
                    else -> AppUtils.postShortToastRes(R.string.msg_prop_use_error)
                }
            }
            5 -> {
                val prop = (param as Event<SysPropItem>).getContentIfNotHandled() ?: return
                when (prop.animationType) {
                    2 -> {
                        owner.releaseListeners()
                        prop.mediaUrl?.let { url ->
                            owner.pendingJob?.cancel(null)
                            // The listener is stored on the owner with mode 0; the fallback branch
                            // below uses mode 1.
                            owner.downloadListener = SvgaDownloadListener(
                                owner,
                                url,
                                0
                            )
                            owner.pendingJob = owner.lifecycleScope.launch {
                                downloadPropSvga(owner, url, 0)
                            }
                        }
                    }
                    else -> AppUtils.postShortToastRes(R.string.msg_prop_use_error)
                }
            }
            else -> {
                // Any action outside 0 to 5 follows the action 5 path but passes mode 1 to the
                // listener and the download.
                val prop = (param as Event<SysPropItem>).getContentIfNotHandled() ?: return
                when (prop.animationType) {
                    2 -> {
                        owner.releaseListeners()
                        prop.mediaUrl?.let { url ->
                            owner.pendingJob?.cancel(null)
                            owner.downloadListener = SvgaDownloadListener(
                                owner,
                                url,
                                1
                            )
                            owner.pendingJob = owner.lifecycleScope.launch {
                                downloadPropSvga(owner, url, 1)
                            }
                        }
                    }
                    else -> AppUtils.postShortToastRes(R.string.msg_prop_use_error)
                }
            }
        }
    }
}
