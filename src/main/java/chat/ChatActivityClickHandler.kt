/*
 * Dispatches one of eleven ChatFragment callbacks, chosen by the kind fixed at construction, and
 * each branch returns Unit. invoke casts its single argument to the type that branch expects, so
 * pairing a kind with the wrong argument throws instead of being ignored. The branches read the
 * fragment's viewModel, binding, header views, title bar and arguments, and update views or post
 * values from them. The branches that read mTitleBar throw until the fragment has set it, so those
 * observers must only fire after the title bar exists.
 */
package chat

import analytics.Analytics
import android.view.View
import android.widget.TextView
import app.util2.AppPreferences
import app.friend.sysmsg.DispatchingCallback
import app.dialog.choice.ChoiceDialog
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundResult
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.selmeria.module.room.component.webdialog.WebDialogLauncher
import com.telvilia.widget.widget.view.VImageView
import app.config.UrlConfig
import app.event.Event
import im.ImClient
import app.log.LogUtil
import app.login.LocalUserRepository
import app.cache.key.ChatRoomHub
import navigation.NavigationCallback
import app.support.AppUtils
import databinding.ChatBinding

/**
 * Observer and click callbacks of ChatFragment, selected by [kind].
 *
 * Variants:
 *   0 → back click: pops the fragment or forwards to the activity's back dispatcher
 *   1 → friend relation result: shows or hides the add-friend state
 *   2 → user info: SVIP medal and customer service label
 *   3 → chat background result: end button visibility and background image
 *   4 → end button icon
 *   5 → background options event: opens the choice dialog
 *   6 → loading event
 *   7 → more setting click
 *   8 → friend apply message
 *   9 → customer service click
 *   else → title click: opens the user profile
 */
class ChatActivityClickHandler(
    val target: ChatFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The cast follows kind, not the runtime type of p1, so a null passed to a branch that casts
     * to View, Event or String throws.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> invokeOnBindSrc0(p1 as View)
            1 -> invokeOnBindSrc1(p1 as FriendRelationResult?)
            2 -> invokeOnBindSrc2(p1 as UserInfo?)
            3 -> invokeOnBindSrc3(p1 as GetChatBackgroundResult?)
            4 -> invokeOnBindSrc4(p1 as Boolean?)
            5 -> invokeOnBindSrc5(p1 as Event<*>)
            6 -> invokeOnBindSrc6(p1 as Event<*>)
            7 -> invokeOnBindSrc7(p1 as View)
            8 -> invokeOnBindSrc8(p1 as String)
            9 -> invokeOnBindSrc9(p1 as View)
            else -> invokeOnBindSrc10(p1 as View)
        }
    }

    /**
     * When the fragment is nested, the click pops the parent fragment manager's back stack.
     * Otherwise the activity's back dispatcher handles it, and with no activity attached nothing
     * happens.
     */
    private fun invokeOnBindSrc0(view: View): Any {
        if (this.target.parentFragment != null) {
            val parent = this.target.parentFragmentManager
            parent.popBackStack()
        } else {
            val activity = this.target.activity
            if (activity != null) {
                val dispatcher = activity.onBackPressedDispatcher
                if (dispatcher != null) {
                    dispatcher.onBackPressed()
                }
            }
        }
        return Unit
    }

    private fun invokeOnBindSrc1(result: FriendRelationResult?): Any {
        if (result != null) {
            // The chat user's id is compared as a string with the IM login id. A match means the
            // chat is with oneself, so the friend bar is hidden (8 is View.GONE) and the empty
            // view is not toggled.
            val chatUserId = this.target.viewModel.userId.toString()
            val userState = ImClient.userState
            if (userState.getLoginUserId() == chatUserId) {
                val binding = this.target.binding as ChatBinding?
                if (binding != null) {
                    binding.chatLayout.friendBar.setVisibility(8)
                }
            } else if (!result.isFriend()) {
                // A null stored uid becomes 0, so the string "0" is compared with the IM login id.
                // The empty view is shown only when the two differ: login "42" with stored uid 42
                // hides it.
                var currentUid = LocalUserRepository.getCurrentUid()
                if (currentUid == null) {
                    currentUid = 0L
                }
                if (userState.getLoginUserId() != currentUid.toString()) {
                    this.target.toggleEmptyView(true)
                } else {
                    this.target.toggleEmptyView(false)
                }
            } else {
                // An existing friend never gets the empty view.
                this.target.toggleEmptyView(false)
            }
        }
        return Unit
    }

    private fun invokeOnBindSrc2(user: UserInfo?): Any {
        // The medal and the label are each updated only when header views exist. The label uses 0
        // (View.VISIBLE) or 8 (View.GONE) depending on customerService.
        val headerViews = this.target.headerViews
        if (headerViews != null) {
            AppUtils.bindVipTag(user!!.activePrivileges, headerViews.vivSvipMedal as VImageView)
        }
        val headerViews2 = this.target.headerViews
        if (headerViews2 != null) {
            (headerViews2.customerServiceLabel as TextView).setVisibility(if (user!!.customerService) 0 else 8)
        }
        return Unit
    }

    private fun invokeOnBindSrc3(chatBg: GetChatBackgroundResult?): Any {
        // A missing title bar throws here before any view changes, so the background image is not
        // loaded either.
        val titleBar = this.target.mTitleBar
            ?: throw UninitializedPropertyAccessException("lateinit property mTitleBar has not been initialized")
        // The end button shows only when the result allows operating the background. The image
        // then loads only if both the binding and its chat background view exist.
        titleBar.imageButtonEnd.setVisibility(if (chatBg!!.allowOperateBackground) 0 else 8)
        val binding = this.target.binding as ChatBinding?
        if (binding != null) {
            val imageView = binding.chatLayout.getChatBackground()
            if (imageView != null) {
                // Autoplay and square cropping keep their defaults.
                imageView.loadWhenAttached(chatBg.chatBackgroundUrl)
            }
        }
        return Unit
    }

    private fun invokeOnBindSrc4(switchData: Boolean?): Any {
        // isFalse is true only when canSendLiveData holds false; null or true picks the other
        // icon. The icon comes from this value and the room_im argument, not from switchData.
        val isFalse = this.target.viewModel.canSendLiveData.value == false
        val titleBar = this.target.mTitleBar
            ?: throw UninitializedPropertyAccessException("lateinit property mTitleBar has not been initialized")
        val imageButtonEnd = titleBar.imageButtonEnd
        val arguments = this.target.arguments
        // The icon set differs when the chat is opened from a room
        val iconRes = if (arguments != null && arguments.getBoolean("room_im", false)) {
            if (isFalse) 2131232472 else 2131232467
        } else {
            if (isFalse) 2131232471 else 2131232460
        }
        imageButtonEnd.setImageResource(iconRes)
        return Unit
    }

    private fun invokeOnBindSrc5(handled: Event<*>): Any {
        // The dialog is built only when the event returns non-null content and an activity is
        // attached.
        if (handled.getContentIfNotHandled() != null) {
            val activity = this.target.activity
            if (activity != null) {
                val viewModel = this.target.viewModel
                val options = ArrayList<Any?>()
                val names = viewModel.defaultNames
                // The first default name is always offered. The second is added only when the
                // current background URL is neither null nor blank, so with no custom background
                // the dialog has a single option. names must hold at least one entry, and two when
                // a URL is set.
                val first = names.first()
                options.add(first)
                val value = viewModel.backgroundResultLiveData.value
                val backgroundUrl = value?.chatBackgroundUrl
                if (backgroundUrl.isNullOrBlank()) {
                } else {
                    options.add(names[1])
                }
                val dialog = ChoiceDialog(activity, options)
                // The selection is handed to a DispatchingCallback that holds both the fragment
                // and this dialog.
                dialog.onItemSelected = DispatchingCallback(this.target, 3, dialog)
                dialog.show(null)
            }
        }
        return Unit
    }

    private fun invokeOnBindSrc6(loading: Event<*>): Any {
        // The event content is cast to Boolean: true shows loading, false hides it, and null
        // leaves the loading state unchanged.
        val typed = loading.getContentIfNotHandled() as Boolean?
        if (typed != null) {
            if (typed) {
                this.target.showLoading(false, null, null)
            } else {
                this.target.hideLoading()
            }
        }
        return Unit
    }

    private fun invokeOnBindSrc7(v: View): Any {
        val viewModel = this.target.viewModel
        // AppPreferences.instance must already be set, or this click throws before anything is
        // stored. The clicked flag is saved first; canSend and a fresh errorResult event are then
        // posted, so observers receive them later on the main thread.
        val preferences = AppPreferences.instance!!
        preferences.putBoolean("chat_more_setting_clicked", true)
        viewModel.canSend.postValue(true)
        viewModel.errorResult.postValue(Event(Unit))
        return Unit
    }

    private fun invokeOnBindSrc8(applyMsg: String): Any {
        val viewModel = this.target.viewModel
        // The typed message goes to loaderHelper, and NavigationCallback(2) receives the result of
        // the request.
        val callback = NavigationCallback(2)
        viewModel.loaderHelper.sendFriendRequest(applyMsg, callback)
        return Unit
    }

    private fun invokeOnBindSrc9(v: View): Any {
        // The fragment hosts the web dialog for the customer service contact URL, and the click is
        // logged to analytics after the dialog is requested.
        val cSContactUrl = UrlConfig.cCSContactUrl
        WebDialogLauncher.showDefaultDialog(this.target, cSContactUrl)
        Analytics.logEvent("im_cs_click")
        return Unit
    }

    private fun invokeOnBindSrc10(v: View): Any {
        val chatInfo = this.target.chatInfo
        // The chat id must parse as a Long. A missing chatInfo, a null id or text such as "abc"
        // logs an error instead, while "123" opens profile 123.
        val idText = chatInfo?.id
        val profileId = idText?.toLongOrNull()
        if (profileId != null) {
            val context = this.target.requireContext()
            ChatRoomHub.openUserProfile(context, profileId, null, 28)
        } else {
            LogUtil.logError("i", "chat info id is invalid when click title")
        }
        return Unit
    }
}
