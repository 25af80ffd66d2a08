/*
 * Bundles three separate actions behind one no-argument function, chosen by which constructor
 * built it. Type 0 pins or unpins a conversation through the fragment's view model. Type 1 opens a
 * single-image picker with a square crop and a request code. Type 2 opens a single-image picker
 * that reports to a result listener. The fields are untyped, so invoke casts target and extra back
 * to what the matching constructor stored. The shared single flag picks pin or unpin for type 0
 * and feeds the crop or GIF settings for the others.
 */
package app.message.conversation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.SquareCropEngine
import app.country.RegProfileFragment
import app.crop.CropCallback
import app.chatroom.callback.RoomCallbackTask
import app.im.ChatListInfo
import app.image.ImageEngineHolder
import app.callbacks.LoadCallback
import app.log.LogUtil
import app.menu.MenuDialogBuilder
import app.photo.PhotoPickGuard
import app.ui.binding.DecoderInputBuffer
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class PhotoPickAction : () -> Unit {
    /**
     * Set only by the constructors, as 0, 1 or 2, and read in invoke to choose the branch. It also
     * decides how target and extra are cast.
     */
    private val type: Int
    private val target: Any?
    private val extra: Any?
    private val single: Boolean

    constructor(
        fragment: MessageFragment,
        conversation: ChatListInfo,
        menuBuilder: MenuDialogBuilder,
        single: Boolean
    ) {
        this.type = 0
        this.target = fragment
        this.extra = conversation
        this.single = single
    }

    constructor(
        activity: Activity?,
        fragment: RegProfileFragment?,
        single: Boolean
    ) {
        this.type = 1
        this.target = activity
        this.extra = fragment
        this.single = single
    }

    constructor(
        activity: FragmentActivity?,
        single: Boolean,
        task: OnResultCallbackListener<*>,
    ) {
        this.type = 2
        this.target = activity
        this.single = single
        this.extra = task
    }

    override fun invoke() {
        when (type) {
            0 -> {
                // 设置 / 取消置顶会话
                val fragment = target as MessageFragment
                fragment.showLoading()
                // A non-numeric id skips the update call and only hides the loading shown just
                // above.
                val targetUserId = (extra as ChatListInfo).id.toLongOrNull()
                if (targetUserId != null) {
                    val viewModel = fragment.messageViewModel
                    // single true, as passed for an unpinned conversation, gives topType 1; false
                    // gives 2, the same value ConversationMenuAction sends for a pinned
                    // conversation.
                    val topType = if (single) 1 else 2
                    viewModel.updateUserTop(targetUserId, topType, LoadCallback(fragment, single))
                } else {
                    LogUtil.logError("MessageFragment", "get targetUserId from conversationInfo.id failed.")
                    fragment.hideLoading()
                }
            }
            1 -> {
                val activity = target as Activity?
                val profileFragment = extra as RegProfileFragment?
                if (activity != null && !activity.isFinishing || profileFragment != null && profileFragment.isAdded) {
                    // When both the activity and the fragment are present, the activity is used
                    // for the picker.
                    val provider = if (activity != null)
                        PictureSelector.create(activity)
                    else
                        PictureSelector.create(profileFragment!!)
                    val model = DecoderInputBuffer(provider, 1)
                    val engine = ImageEngineHolder.engine
                    val config = model.config
                    config.imageEngine = engine
                    model.setSelectionMode(1)
                    model.enableCrop() // 开启剪切功能
                    config.cropEngine = SquareCropEngine(single, 3)
                    model.forResult(188)
                } else {
                    LogUtil.logError("PhotoUtils", "activity or fragment is null or finishing")
                    // With no live host the picker never opens, so the guard is reset here.
                    PhotoPickGuard.reset()
                }
            }
            else -> {
                val activity = target as FragmentActivity?
                if (activity != null && !activity.isFinishing) {
                    val provider = PictureSelector.create(activity)
                    val model = DecoderInputBuffer(provider, 1)
                    val config = model.config
                    config.isGif = single
                    config.imageEngine = ImageEngineHolder.engine
                    // image/gif is added to the picker's MIME type list.
                    config.mimeTypes.addAll(listOf("image/gif"))
                    model.setSelectionMode(1)
                    model.enableCrop() // 开启剪切功能
                    config.cropEngine = CropCallback(17)
                    // Unlike type 1, the result goes to the listener passed in, with no request
                    // code.
                    model.forResultCallback(extra as OnResultCallbackListener<LocalMedia>)
                } else {
                    LogUtil.logError("PhotoUtils", "activity is null or finishing")
                    PhotoPickGuard.reset()
                }
            }
        }
    }
}
