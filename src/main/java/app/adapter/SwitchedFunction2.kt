/*
 * Implements one two-argument callback object that picks its behaviour from id and applies it to
 * target. Each call casts target, x and y to the types that branch expects, so a mismatched id or
 * argument throws ClassCastException. There are nineteen explicit branches (ids 0 to 18), and
 * every other id falls to the message-button branch. Most branches return Unit; id 7 returns the
 * next Int of a running count and id 9 returns whether a URL was handled. The class holds no state
 * of its own: branches change fields on target, view models, and process-wide singletons such as
 * AppPreferences, RoomState and the chat room app interface.
 */
package app.adapter

import android.view.ViewGroup
import views.ViewLookup
import Wj.ContextCollector
import Xj.ScopedCoroutine
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.binding.ActivityWebBinding
import app.cache.key.ChatRoomHub
import app.calculator.CalculatorViewModel
import app.chat3.ChatRoomMsgViewModel
import app.chat3.MessageButtonType
import app.chat3.MessageListAdapter
import app.chatroom.JoinResultCode
import app.chatroom.listeners.DialogCallback
import chatroom.message.ChatRoomMessage
import app.chatroom.roomevent.loadUserEvents
import app.confirm.ClickActionDispatcher
import app.confirm.ConfirmDialogHelper
import app.dialog.VersionUpdateDialog
import app.ui2.DialogHelper
import app.log.LogUtil
import app.login.LocalUserRepository
import app.medal.profile.MedalProfileFragment
import app.mention.MentionInfo
import app.moment4.MomentDetailFragment
import app.moment6.MomentPostFragment
import app.util4.ErrorHandler
import app.popup.SelectItemData
import app.syvidor.edit.EditSyviDorCallback
import app.syvidor.edit.EditSyviDorDialog
import app.syvidor.edit.EditSyviDorFragment
import app.roomjoin.MemberJoinViewModel
import app.ralnomex.IconLinkData
import app.security.ChatRoomAppHolder
import app.task.ui.TaskFragment
import app.ui.agent.SubSettingFragment
import roombinding.LayoutChatRoomSidebarBinding as StageLayoutBinding
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.TimeUtils
import appevent.AppEvent
import app.evaluate.EvaluateResultClick
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.version.proto.AppVersionInfo
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser
import com.telvilia.chatroom.repository.room.proto.JoinRoomResult
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import com.telvilia.vgo.module.gifthonorwall.GiftWeldaNexActivity
import com.telvilia.vgo.module.moment.dialog.CommentEditDialogFragment
import com.telvilia.vgo.module.moment.post.SearchFriendForMentionFragment
import com.telvilia.vgo.module.moment.view.QuickCommentEmojiBarView
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import com.telvilia.vgo.module.store.mine.StoreMineActivity
import com.telvilia.widget.widget.dialog.BottomWebViewDialog
import databinding.MomentCommentsBinding
import app.binding2.MomentDetailBinding
import chatroom.member.MemberPopupDismissListener as PopupDismissListener
import entry.RoomEnterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import dialog.PasswordDialogs as RoomPasswordDialog
import app.room.adapter.ProfileChildActionHandler as GiftSortClickListener
import app.room.adapter.ProfileChildActionHandler
import app.room.adapter.ProfileGroupAction
import app.popup.ItemData
import roomevent.RoomNotifyEvent
import roomrefresh.RoomRefreshRecord
import app.ui.dispatch3.AnalyticsEvent
import androidx.core.os.bundleOf
import app.view.ViewUtils
import app.webcache.BaseWebFragment as WebFragment

/**
 * Two-argument callback whose behaviour is selected by [id]; [target] is the object it acts on.
 */
class SwitchedFunction2(
    @JvmField val id: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Switches on id once per call. Each branch casts its own inputs, and most act only through
     * side effects on target or on global objects; the returned value matters only for ids 7 and
     * 9.
     */
    override fun invoke(x: Any?, y: Any?): Any? {
        // Fallback nickname used by the two reply branches (ids 4 and 12) when the replied comment
        // has no nickname.
        val s = ""
        return when (id) {
            // Passes both strings unchanged to the bar's emojiClickListener; when no listener is
            // set the click is dropped.
            0 -> {
                val str = x as String
                val str2 = y as String
                val quickCommentEmojiBarView = target as QuickCommentEmojiBarView
                val emojiClickListener = quickCommentEmojiBarView.emojiClickListener
                if (emojiClickListener != null) {
                    emojiClickListener.invoke(str, str2)
                }
                Unit
            }
            1 -> {
                // x is the server's version info or null, and y is a flag that picks which toast
                // to show when no info came back.
                val appVersionInfo = x as AppVersionInfo?
                val z = y as Boolean
                if (appVersionInfo != null) {
                    val appBuild = appVersionInfo.appBuild
                    // Stores the checked build under the preference key before comparing, so it is
                    // recorded whether or not an update is offered.
                    AppPreferences.instance!!.putInt(appBuild.toInt(), "clicked_check_version_code")
                    // Only a build strictly newer than the installed versionCode opens the update
                    // dialog; an equal or older build shows a toast. Example: server 120 against
                    // installed 118 opens the dialog, while 118 against 118 shows the toast.
                    if (appVersionInfo.appBuild > AppUtils.versionCode) {
                        val newAppBuild = appVersionInfo.appBuild
                        val versionUpdateDialog = VersionUpdateDialog()
                        versionUpdateDialog.arguments =
                            bundleOf(Pair("appBuild", newAppBuild), Pair("source", "2"))
                        // The dialog gets the new build and a fixed source value through its
                        // arguments bundle and is shown from the settings fragment.
                        DialogHelper.showDialog(versionUpdateDialog, target as SubSettingFragment)
                    } else {
                        AppUtils.postShortToastRes(2131888652)
                    }
                } else if (z) {
                    AppUtils.postShortToastRes(2131888652)
                } else {
                    AppUtils.postShortToastRes(2131887787)
                }
                (target as SubSettingFragment).isCheckingVersion = false
                Unit
            }
            2 -> {
                // Navigation inside a bottom-sheet web dialog; the WebView in y is only
                // type-checked.
                val uri = x as Uri
                y as WebView
                val dialog = target as BottomWebViewDialog
                // The observer learns the new URI first, so currentState below already reflects
                // it.
                dialog.backButtonObserver.onUriChanged(uri)
                val fragmentBinding = dialog.fragmentBinding
                if (fragmentBinding != null) {
                    val backView: View? = fragmentBinding.icon
                    if (backView != null) {
                        val state = dialog.backButtonObserver.currentState()
                        // 0 is View.VISIBLE and 8 is View.GONE. A null state hides the back icon,
                        // and nothing changes while the binding or the icon is absent.
                        backView.visibility = if (state != null && state.isBackVisible()) 0 else 8
                    }
                }
                Unit
            }
            3 -> {
                // x is the text to edit and y is its list position, both handed to the edit dialog
                // opened below.
                val str3 = x as String
                val position = y as Int
                val editSyviDorFragment = target as EditSyviDorFragment
                // Save results go through EvaluateResultClick with the fragment and position; the
                // lambda casts the result to Boolean, so that call must yield one.
                val onSave = EvaluateResultClick(editSyviDorFragment, position, 3)
                val editSyviDorDialog = EditSyviDorDialog()
                editSyviDorDialog.arguments = bundleOf(Pair("editingMsg", str3))
                editSyviDorDialog.onSave = { onSave(it) as Boolean }
                // Shown and dismissed events call back into the fragment through
                // EditSyviDorCallback with codes 2 and 3.
                editSyviDorDialog.onShown = EditSyviDorCallback(editSyviDorFragment, 2)
                editSyviDorDialog.onDismissCallback = EditSyviDorCallback(editSyviDorFragment, 3)
                editSyviDorDialog.show(editSyviDorFragment)
                Unit
            }
            4 -> {
                // Prepares a reply inside the moment comments list: x and y are two comments, and
                // target is the comment binding.
                val userMomentCommentInfo3 = x as UserMomentCommentInfo
                val userMomentCommentInfo4 = y as UserMomentCommentInfo
                val commentInputView2 = (target as MomentCommentsBinding).commentInputView
                val j = userMomentCommentInfo3.commentId
                val j2 = userMomentCommentInfo4.commentId
                val userNickName2 = userMomentCommentInfo4.userNickName ?: s
                // replyToUserId is taken from x's commentId, while replyToCommentId and the
                // nickname come from y. All three are set before showEditDialog, so the dialog
                // opens with them in place.
                commentInputView2.replyToUserId = j
                commentInputView2.replyToCommentId = j2
                commentInputView2.replyToNickname = userNickName2
                commentInputView2.showEditDialog()
                Unit
            }
            5 -> {
                // The ordinal of the ProfileGroupAction in x picks the action, and y is the anchor
                // view for the sort popup.
                val profileChildActionHandler2 = x as ProfileGroupAction
                val view2 = y as View
                val profileChildFragment2 = target as ProfileChildFragment
                when (profileChildActionHandler2.ordinal) {
                    0 -> {
                        // Ordinal 0 toggles the gift-sort popup: when the fragment holds none, one
                        // is built and shown; otherwise the held popup is dismissed and the field
                        // cleared.
                        val popupWindow2 = profileChildFragment2.popupWindow
                        if (popupWindow2 == null) {
                            val viewInflate = LayoutInflater.from(view2.context).inflate(2131559171, null)
                            val popupWindow3 = PopupWindow(viewInflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // A transparent background plus focusable and outside-touchable lets a
                            // touch outside the popup dismiss it.
                            popupWindow3.setBackgroundDrawable(ColorDrawable(0))
                            popupWindow3.isFocusable = true
                            popupWindow3.isOutsideTouchable = true
                            // PopupDismissListener with code 1 lets the fragment react when the
                            // popup closes.
                            popupWindow3.setOnDismissListener(PopupDismissListener(1, profileChildFragment2))
                            // Kept on the fragment, which is where the show step below reads it
                            // back from.
                            profileChildFragment2.popupWindow = popupWindow3
                            // id of the first view that is missing from the inflated layout
                            var missingId = 2131362990
                            // Required children are looked up one after another. missingId is
                            // moved to the next id before each lookup, so the first null result
                            // leaves missingId naming exactly that view.
                            val ivCheckByCount = ViewLookup.findChildViewById(2131362990, viewInflate) as AppCompatImageView?
                            if (ivCheckByCount != null) {
                                missingId = 2131362991
                                val ivCheckByPrice = ViewLookup.findChildViewById(2131362991, viewInflate) as AppCompatImageView?
                                if (ivCheckByPrice != null) {
                                    missingId = 2131363399
                                    val llByCount = ViewLookup.findChildViewById(2131363399, viewInflate) as LinearLayout?
                                    if (llByCount != null) {
                                        missingId = 2131363400
                                        val llByPrice = ViewLookup.findChildViewById(2131363400, viewInflate) as LinearLayout?
                                        if (llByPrice != null) {
                                            val rootLayout = viewInflate as FrameLayout
                                            // Only one check icon becomes visible: the count icon
                                            // for giftSortType 0, and the price icon for any other
                                            // value.
                                            if (profileChildFragment2.profileViewModel.giftSortType == 0) {
                                                ivCheckByCount.visibility = 0
                                            } else {
                                                ivCheckByPrice.visibility = 0
                                            }
                                            // The two sort rows call ProfileChildActionHandler
                                            // with 0 for count and 1 for price.
                                            ViewUtils.setOnSafeClickListener<Unit>(llByCount) { GiftSortClickListener(profileChildFragment2, 0).invoke(it) }
                                            ViewUtils.setOnSafeClickListener<Unit>(llByPrice) { GiftSortClickListener(profileChildFragment2, 1).invoke(it) }
                                            val popupWindow4 = profileChildFragment2.popupWindow
                                            if (popupWindow4 != null) {
                                                // Moves the popup up by 15 dp. At densityDpi 480:
                                                // 480/160 is 3, 3 × -15 is -45, adding 0.5 gives
                                                // -44.5, and toInt truncates toward zero to -44. At
                                                // 420 dpi the result is -38.
                                                val offsetDp = -15f
                                                val context = AppUtils.appContext
                                                // dp to px, rounded
                                                popupWindow4.showAsDropDown(
                                                    view2,
                                                    0,
                                                    (context.resources.displayMetrics.densityDpi / 160f * offsetDp + 0.5f).toInt()
                                                )
                                            }
                                            // Returns straight out of invoke after showing, so the
                                            // dismiss code below is skipped.
                                            return Unit
                                        }
                                    }
                                }
                            }
                            // Reached only when a lookup returned null; getResourceName turns
                            // missingId into a readable name for the exception message.
                            val resourceName = viewInflate.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        // Reached when a popup already exists, so a second tap on the anchor
                        // closes it.
                        popupWindow2.dismiss()
                        profileChildFragment2.popupWindow = null
                    }
                    1 -> {
                        // Ordinal 1 opens the gift wall for the profile's userId, sent as the uid
                        // extra, then logs the entry. requireActivity throws if the fragment is
                        // detached.
                        val context: Context = profileChildFragment2.requireActivity()
                        val j3 = profileChildFragment2.profileViewModel.userId
                        val intent = Intent(context, GiftWeldaNexActivity::class.java)
                        intent.putExtra("uid", j3)
                        context.startActivity(intent)
                        Analytics.logEvent("gift_wall_profile_entry_click")
                    }
                    2 -> {
                        // Only while the fragment is added. The medal screen goes over
                        // android.R.id.content with a back-stack entry, so Back removes it. The
                        // event is logged even if activity returned null.
                        if (profileChildFragment2.isAdded) {
                            val hostActivity = profileChildFragment2.activity
                            if (hostActivity != null) {
                                hostActivity.supportFragmentManager.beginTransaction().add(android.R.id.content, MedalProfileFragment()).addToBackStack(null).commit()
                            }
                            Analytics.logEvent("medal_wall_enter")
                        }
                    }
                    3 -> {
                        // The fragment's context is cast to Activity, so the fragment must be
                        // hosted directly by one. The same value 1234 goes into the extra and into
                        // the request code used for the result.
                        val activity2 = profileChildFragment2.context as Activity
                        val intent = Intent(activity2, StoreMineActivity::class.java)
                        intent.putExtra("propsType", 2)
                        intent.putExtra("request_code", 1234)
                        activity2.startActivityForResult(intent, 1234)
                        Analytics.logEvent("sto_mine", "source", "4")
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            6 -> {
                // x is the chosen gift-panel item and y says whether to deselect.
                val selectItemData2 = x as SelectItemData
                val deselect = y as Boolean
                val roomGiftPanelFragment3 = target as RoomGiftPanelFragment
                val singleChoiceManager2 = roomGiftPanelFragment3.selectAdapter
                if (deselect) {
                    // Deselect returns the adapter to single-select mode with nothing checked,
                    // refreshes it and clears the view model's selection.
                    singleChoiceManager2.singleSelect = true
                    singleChoiceManager2.checkedMsgs.clear()
                    singleChoiceManager2.notifyDataSetChanged()
                    roomGiftPanelFragment3.viewModel.clearSelectItem()
                } else {
                    // The item is posted first. The adapter then switches to multi-select and its
                    // checked set is replaced by the userId of every adapter item, which must each
                    // be ItemData or the cast throws.
                    roomGiftPanelFragment3.viewModel.postSelectItem(selectItemData2)
                    singleChoiceManager2.singleSelect = false
                    val selectedIds = singleChoiceManager2.checkedMsgs
                    selectedIds.clear()
                    for (itemData2 in singleChoiceManager2.items) {
                        selectedIds.add((itemData2 as ItemData).userId)
                    }
                    singleChoiceManager2.notifyDataSetChanged()
                    // sendType 3 also shows a toast once the selection has been applied.
                    if (selectItemData2.sendType == 3) {
                        AppUtils.postShortToastRes(2131887953)
                    }
                }
                Unit
            }
            7 -> {
                // Counts matching context elements and rejects emissions from a foreign coroutine.
                var i6 = x as Int
                // Has the shape of a CoroutineContext.fold step: x is the running count, and y is
                // one element of the emitting context, compared with the element under the same
                // key in the collector's collectContext.
                val element = y as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as ContextCollector<*>).collectContext[key]
                // For the Job key, identity is not required, because the emitting job may be a
                // descendant of the collector's job through ScopedCoroutine layers.
                if (key === Job) {
                    val job = collectElement as Job?
                    var job2: Job? = element as Job
                    // Walks up from the emitting job through the parent handles of ScopedCoroutine jobs until
                    // it reaches the collector's job or a job of another type.
                    while (job2 != null && job2 !== job && job2 is ScopedCoroutine<*>) {
                        job2 = job2.parent
                    }
                    // A walk that ends anywhere other than the collector's job is rejected. That
                    // includes ending at null when the collector has a job, or at a non-scoped
                    // job.
                    if (job2 !== job) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job2 + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // The Job element raises the count only when the collector context also has a
                    // job.
                    if (job != null) {
                        i6++
                    }
                } else if (element !== collectElement) {
                    // A non-Job element that is not the identical object, including one whose key
                    // is absent from collectContext, sets the count to Int.MIN_VALUE. Later
                    // elements still add one each, so a mismatch followed by two matching elements
                    // ends at Int.MIN_VALUE + 2.
                    i6 = Int.MIN_VALUE
                } else {
                    i6++
                }
                i6
            }
            8 -> {
                // Same back-icon update as id 2, for a web fragment whose binding may be null
                // after its view is gone.
                val uri3 = x as Uri
                y as WebView
                val webFragment = target as WebFragment
                // Notifies the observer before reading currentState, so the visibility follows the
                // new URI.
                webFragment.backButtonObserver.onUriChanged(uri3)
                val baseWebBinding = webFragment.binding as ActivityWebBinding?
                if (baseWebBinding != null) {
                    val backView: View? = baseWebBinding.icon
                    if (backView != null) {
                        val state = webFragment.backButtonObserver.currentState()
                        backView.visibility = if (state != null && state.isBackVisible()) 0 else 8
                    }
                }
                Unit
            }
            9 -> {
                // Returns true only for that exact callback URL, after asking the task view model
                // to refresh; any other URL, or null, returns false.
                x as WebView
                val url = y as String?
                if (url == "vgo://callback?type=onDrawCallback") {
                    (target as TaskFragment).viewModel.refresh()
                    true
                } else {
                    false
                }
            }
            10 -> {
                // Passes both booleans unchanged to the dialog's onAcceptCallback; nothing happens
                // when it is unset.
                val boolean2 = x as Boolean
                val z7 = y as Boolean
                val chatWebDialog = target as app.invite.mic.InviteOnSeatDialog
                val listener = chatWebDialog.onAcceptCallback
                if (listener != null) {
                    listener.invoke(boolean2, z7)
                }
                Unit
            }
            11 -> {
                // Handles a join result in the game room: x is the JoinResultCode and y the
                // optional API result, and the code's ordinal chooses the reaction.
                val joinResultCode5 = x as JoinResultCode
                val resultWrapper7 = y as ApiResult<*>?
                val activity = target as GameRoomActivity
                LogUtil.info("GameRoomActivity", "JoinRoomResultStatus:$joinResultCode5")
                when (joinResultCode5.ordinal) {
                    0 -> {
                        // Ordinal 0 is acted on only with an ApiSuccess; any other wrapper,
                        // including null, is only logged as an error.
                        if (resultWrapper7 is ApiSuccess<*>) {
                            activity.roomViewModel.markJoinedRoom()
                            // Memo and notice work is skipped once the activity is finishing or
                            // destroyed, but the joined mark and the event dispatch still happen.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val currentRoomInfo = activity.roomViewModel.chatRoomLogic.roomInfo
                                val roomMemo = currentRoomInfo?.roomMemo
                                // A null or blank memo is replaced by a string resource, so the
                                // notice never carries blank text.
                                val memo: String = if (roomMemo != null && !roomMemo.isBlank()) {
                                    currentRoomInfo!!.roomMemo!!
                                } else {
                                    AppUtils.appContext.getString(2131888200)
                                }
                                val msgViewModelLazy = activity.viewModels<ChatRoomMsgViewModel>()
                                // The room id comes from the join response rather than from the
                                // view model's room info.
                                val roomId = (resultWrapper7.data as JoinRoomResult).roomInfo.roomId
                                ChatRoomMsgViewModel.sendNoticeMessage(roomId, memo)
                                val joinRoomResult = resultWrapper7.data as JoinRoomResult
                                val roomConfig = joinRoomResult.roomInfo.roomConfig
                                // The system notice is shown only when the joined room carries a
                                // config.
                                if (roomConfig != null) {
                                    val allowIMMessageType = roomConfig.allowIMMessageType
                                    ChatRoomMsgViewModel.showSystemNotice(allowIMMessageType, joinRoomResult.roomInfo.roomId)
                                }
                            }
                            // AppEvent(18, 0) is sent on every successful join, whether or not the
                            // UI work above ran.
                            ChatRoomAppHolder.chatRoomAppInterface.dispatchEvent(AppEvent(18, 0))
                        } else {
                            LogUtil.error("GameRoomActivity", "response result param is error")
                        }
                    }
                    1 -> {
                        LogUtil.error("GameRoomActivity", "join room return fail")
                        // Ordinal 1 shows an error toast only for Failure or NetworkError
                        // wrappers; other wrappers are just logged.
                        if (resultWrapper7 is Failure || resultWrapper7 is NetworkError) {
                            ErrorHandler.toastResult(resultWrapper7)
                        }
                    }
                    5 -> {
                        // Ordinal 5 marks the room joined and sends the same event as success,
                        // without any memo or notice work.
                        activity.roomViewModel.markJoinedRoom()
                        ChatRoomAppHolder.chatRoomAppInterface.dispatchEvent(AppEvent(18, 0))
                    }
                    else -> {
                        // Every other ordinal shows a toast for error wrappers and logs the code
                        // as a warning.
                        if (resultWrapper7 is Failure || resultWrapper7 is NetworkError) {
                            ErrorHandler.toastResult(resultWrapper7)
                        }
                        LogUtil.warn("GameRoomActivity", "join room result status: $joinResultCode5")
                    }
                }
                Unit
            }
            12 -> {
                // Same reply setup as id 4, reached through the moment detail binding.
                val userMomentCommentInfo5 = x as UserMomentCommentInfo
                val userMomentCommentInfo6 = y as UserMomentCommentInfo
                // The binding is read as nullable, so nothing happens once the fragment's view is
                // gone.
                val momentDetailBinding = (target as MomentDetailFragment).binding as MomentDetailBinding?
                if (momentDetailBinding != null) {
                    val commentInputView3 = momentDetailBinding.commentInput
                    val j4 = userMomentCommentInfo5.commentId
                    val j5 = userMomentCommentInfo6.commentId
                    val userNickName3 = userMomentCommentInfo6.userNickName ?: s
                    // As in id 4, the user id field comes from x's commentId, and the comment id
                    // and nickname come from y.
                    commentInputView3.replyToUserId = j4
                    commentInputView3.replyToCommentId = j5
                    commentInputView3.replyToNickname = userNickName3
                    commentInputView3.showEditDialog()
                }
                Unit
            }
            13 -> {
                // x is the clicked banner item; y, the position, is only type-checked.
                val iconLinkData = x as IconLinkData
                y as Int
                val iconLinkSlideWidget = target as IconLinkSlideWidget
                val iconLinkClickListener = iconLinkSlideWidget.onItemClickListener
                if (iconLinkClickListener != null) {
                    // The external click listener runs first, and reporting happens afterwards
                    // only when enabled.
                    iconLinkClickListener.onItemClick(iconLinkData)
                }
                if (iconLinkSlideWidget.reportEnabled) {
                    val clickedIds = iconLinkSlideWidget.linkedItems
                    // linkedItems is saved with putStringSet, so it is a Set, and a repeated id
                    // leaves it unchanged. The whole set is then stored under a key ending in the
                    // current uid, and nothing is stored when no user is signed in.
                    clickedIds.add(iconLinkData.id.toString())
                    val userId = LocalUserRepository.getCurrentUid()
                    if (userId != null) {
                        AppPreferences.instance!!.putStringSet("room_gift_activity_banner_clicked_ids_$userId", clickedIds)
                    }
                    // The click event is reported on every click while reporting is enabled, even
                    // for an id that was already stored.
                    val analyticsEvent9 = AnalyticsEvent("r_gift_activity_banner_click", 7)
                    analyticsEvent9.putString("id", iconLinkData.id.toString())
                    analyticsEvent9.report()
                }
                Unit
            }
            14 -> {
                // Text change in the comment editor: x is the text and y the mentions found in it.
                val content = x as String
                val mentionInfos = y as List<MentionInfo>
                val fragment = target as CommentEditDialogFragment
                // mentionedUsers is replaced as a whole, one MentionedUser per MentionInfo,
                // keeping each start and end index.
                fragment.mentionedUsers = mentionInfos.map { MentionedUser(it.userId, it.startIndex, it.endIndex) }
                val mentionController = fragment.friendSearchPanel
                if (mentionController != null) {
                    val ids = mentionInfos.map { it.userId }.toSet()
                    val searchFragment = mentionController.searchFragment
                    if (searchFragment != null) {
                        val friendAdapter = searchFragment.adapter
                        // Set equality ignores order and collapses duplicate user ids. The adapter
                        // is reset and fully redrawn only when the mentioned ids actually change,
                        // so typing without touching mentions causes no redraw.
                        if (friendAdapter.selectedIds != ids) {
                            friendAdapter.selectedIds = ids
                            friendAdapter.notifyDataSetChanged()
                        }
                    }
                }
                val submitCallback = fragment.editTextChangedListener
                if (submitCallback != null) {
                    // The listener receives the raw text and the original MentionInfo list.
                    submitCallback.handle(content, mentionInfos)
                }
                Unit
            }
            15 -> {
                // Handles a join result in the chat room activity. The ordinal of x picks the
                // branch, and y holds the API result, or null.
                val joinResultCode = x as JoinResultCode
                val resultWrapper = y as ApiResult<*>?
                val activity = target as ChatRoomActivity
                LogUtil.info("ChatRoomActivity", "JoinRoomResultStatus:$joinResultCode")
                when (joinResultCode.ordinal) {
                    0 -> {
                        if (resultWrapper is ApiSuccess<*>) {
                            val joinRoomResult = resultWrapper.data as JoinRoomResult
                            val roomInfo = joinRoomResult.roomInfo
                            val roomOwnerId = roomInfo.roomOwnerId
                            val userId = LocalUserRepository.getCurrentUid()
                            // A null current uid, or any owner other than the current user, counts
                            // as joining someone else's room. onJoinRoomSuccess then gets false,
                            // and true for the user's own room.
                            if (userId == null || roomOwnerId != userId) {
                                Analytics.logEvent("room_join_other")
                                activity.onJoinRoomSuccess(roomInfo, false)
                            } else {
                                Analytics.logEvent("room_join_self")
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // A value of -1 means no quit is recorded. Example: quit at 50 000
                                // ms and rejoin at 57 000 ms gives 7 000, below 10 000, so
                                // r_refresh_room is logged; a rejoin at 61 000 ms is not.
                                val lastQuitTime = RoomRefreshRecord.lastQuitTime
                                // rejoining the own room shortly after leaving counts as a refresh
                                if (lastQuitTime != -1L && elapsedRealtime - lastQuitTime < 10000L) {
                                    val refreshEvent = AnalyticsEvent("r_refresh_room", 7)
                                    // Uses the user's level as the id, or "-1" when there is no
                                    // current user or level.
                                    refreshEvent.putString("id", LocalUserRepository.currentUser?.level?.toString() ?: "-1")
                                    refreshEvent.putString("code", RoomRefreshRecord.quitCode.toString())
                                    Analytics.logEvent(refreshEvent)
                                }
                                activity.onJoinRoomSuccess(roomInfo, true)
                            }
                            // A password-locked room logs an extra event, whoever owns it.
                            if (roomInfo.lockByPassword) {
                                Analytics.logEvent("room_join_by_password")
                            }
                            val chatRoomFragment =
                                activity.supportFragmentManager.findFragmentById(android.R.id.content) as? ChatRoomFragment
                            if (chatRoomFragment != null) {
                                // A missing room user counts as not sydatro.
                                val sydatro = joinRoomResult.roomUser?.sydatro ?: false
                                // The fragment and its reminder component, when present, both
                                // receive the same flag.
                                chatRoomFragment.selfIsSydatro = sydatro
                                val reminderComponent = chatRoomFragment.roomReminderComponent
                                if (reminderComponent != null) {
                                    LogUtil.debug("RoomReminderMessageComponent", "notifySelfIsSydatro $sydatro")
                                    reminderComponent.selfIsSydatro = sydatro
                                }
                            }
                            activity.roomViewModel.markJoinedRoom()
                            // Any other source extra, or none at all, sets enterFromHome to false.
                            RoomEnterState.enterFromHome = activity.intent.getStringExtra("source") == "home"
                            // Same memo and notice steps as the game room, again skipped when the
                            // activity is finishing or destroyed.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val currentRoomInfo = activity.roomViewModel.chatRoomLogic.roomInfo
                                val roomMemo = currentRoomInfo?.roomMemo
                                val memo: String = if (roomMemo != null && !roomMemo.isBlank()) {
                                    currentRoomInfo!!.roomMemo!!
                                } else {
                                    AppUtils.appContext.getString(2131888200)
                                }
                                val msgViewModel = ViewModelProvider(activity)[ChatRoomMsgViewModel::class.java]
                                ChatRoomMsgViewModel.sendNoticeMessage(joinRoomResult.roomInfo.roomId, memo)
                                val roomConfig = joinRoomResult.roomInfo.roomConfig
                                if (roomConfig != null) {
                                    ChatRoomMsgViewModel.showSystemNotice(roomConfig.allowIMMessageType, joinRoomResult.roomInfo.roomId)
                                }
                            }
                            // Event loading reads the global room store rather than the join
                            // response, and runs only when both its room info and room id are set.
                            // It is launched in GlobalScope on the main dispatcher, so it is not
                            // cancelled with the activity.
                            val roomManager = roomstate.RoomState.roomStore
                            val managedRoomInfo = roomManager.roomState.roomInfo
                            if (managedRoomInfo != null) {
                                val ownerId = managedRoomInfo.roomOwnerId
                                val managedRoomId = roomManager.roomState.roomId
                                if (managedRoomId != null) {
                                    GlobalScope.launch(Dispatchers.Main) { loadUserEvents(ownerId, managedRoomId) }
                                }
                            }
                            // The joining user is posted as a single-entry ChangedUser list built
                            // from the room user, with literals 1 and 0 in the fourth and sixth
                            // places; no room user means no post.
                            val roomUser = joinRoomResult.roomUser
                            if (roomUser != null) {
                                val memberJoinViewModel = activity.viewModels<MemberJoinViewModel>().value
                                LogUtil.debug(
                                    "MemberJoinViewModel",
                                    "addMySelfJoin. userName: " + roomUser.userName + ", userId: " + roomUser.userId
                                )
                                memberJoinViewModel.postChangedUsers(
                                    listOf(
                                        ChangedUser(
                                            roomUser.userId,
                                            roomUser.userName,
                                            roomUser.userFace ?: "",
                                            1,
                                            roomUser.userBroadcastUid,
                                            0,
                                            roomUser.userLevel,
                                            roomUser.userHeadWearAnimationType,
                                            roomUser.userHeadWearUrl,
                                            roomUser.userMountAnimationType,
                                            roomUser.userMountUrl,
                                            roomUser.userMountIconUrl,
                                            roomUser.userActiveMedals,
                                            roomUser.userWealthLevel,
                                            roomUser.userActivePrivileges,
                                            roomUser.userAttributeMap,
                                            roomUser.newUser,
                                            roomUser.inUseMountRenderSettings,
                                            roomUser.shortId,
                                            roomUser.mark
                                        )
                                    ),
                                    true
                                )
                            }
                            ChatRoomAppHolder.chatRoomAppInterface.dispatchEvent(RoomNotifyEvent(20))
                            val calculatorViewModel = activity.viewModels<CalculatorViewModel>()
                            // A missing running state or calculator in the ?. chain reads as
                            // closed; only status 1 means opened.
                            val calculatorOpened = joinRoomResult.roomInfo.roomRunningState?.roomCalculator?.status == 1
                            LogUtil.debug("ChatRoomActivity", "CalculatorInitState, isCalculatorOpened:$calculatorOpened")
                            calculatorViewModel.value.runningLiveData.postValue(calculatorOpened)
                        } else {
                            LogUtil.error("ChatRoomActivity", "response result param is error")
                        }
                    }
                    1 -> {
                        // Ordinal 1 shows an error toast only for Failure or NetworkError
                        // wrappers.
                        if (resultWrapper is Failure || resultWrapper is NetworkError) {
                            ErrorHandler.toastResult(resultWrapper)
                        }
                    }
                    // Ordinals 2 and 3 both ask for the password again; DialogCallback with code 0
                    // handles what the dialog returns.
                    2, 3 -> {
                        LogUtil.info("ChatRoomActivity", "join room need password or password not matched")
                        LogUtil.info("ChatRoomActivity", "handleReEnterPasswordToJoin")
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            RoomPasswordDialog.show(activity, null) { DialogCallback(activity, 0)(it) }
                        }
                    }
                    5 -> {
                        activity.roomViewModel.markJoinedRoom()
                        ChatRoomAppHolder.chatRoomAppInterface.dispatchEvent(RoomNotifyEvent(20))
                    }
                    // Ordinals 6 and 7 show a toast and close the room, then log type "1" for
                    // CanNotJoinByAddedBlackList and "2" for the other code.
                    6, 7 -> {
                        AppUtils.postShortToastRes(2131888280)
                        activity.finishRoom()
                        Analytics.logEvent(
                            "app_blocked_join_room",
                            "type",
                            if (joinResultCode == JoinResultCode.CanNotJoinByAddedBlackList) "1" else "2"
                        )
                    }
                    8 -> {
                        // Expects the wrapper to be a Failure whose data is an optional
                        // JoinRoomResult; the cast throws for any other wrapper.
                        val blockedResult = (resultWrapper as Failure).data as JoinRoomResult?
                        val blockedOwnerId = blockedResult?.roomInfo?.roomOwnerId
                        // The message resource differs when the blocked room's owner is the
                        // current user.
                        val messageRes = if (blockedOwnerId == LocalUserRepository.getCurrentUid()) 2131887981 else 2131887980
                        val blockedRoomInfo = blockedResult?.roomInfo
                        // Remaining time is recovery time minus the current milliseconds, or 0
                        // without room info. Example: recovery at 1 000 000 and now 940 000 gives
                        // 60 000.
                        val remaining = if (blockedRoomInfo != null) {
                            blockedRoomInfo.shouldRecoverTime - System.currentTimeMillis()
                        } else {
                            0L
                        }
                        // The first three parts fill the format's three placeholders in order.
                        val timeParts = TimeUtils.splitToComponentTimes(remaining)
                        val format = activity.getString(messageRes)
                        // ClickActionDispatcher(2) and DialogCallback with code 1 are passed to
                        // the confirm dialog, together with the flag true.
                        ConfirmDialogHelper.show(
                            activity,
                            String.format(format, timeParts[0], timeParts[1], timeParts[2]),
                            ClickActionDispatcher(2),
                            true,
                            DialogCallback(activity, 1)
                        )
                    }
                    else -> {
                        LogUtil.warn("ChatRoomActivity", "join room result status: $joinResultCode")
                    }
                }
                // Runs after every branch, errors included, and copies the activity's enterSource
                // into the global room state.
                roomstate.RoomState.roomStore.roomState.enterSource = activity.enterSource
                Unit
            }
            16 -> {
                x as IconLinkData
                // Shows the new-banner tag when y is true (VISIBLE) and removes it when false
                // (GONE); the item in x is only type-checked.
                val showTag = y as Boolean
                val tvNewBannerTag: View = (target as StageLayoutBinding).tvNewBannerTag
                tvNewBannerTag.visibility = if (showTag) 0 else 8
                Unit
            }
            17 -> {
                val str5 = x as String
                val list = y as List<MentionInfo>
                // Mentions are turned into MentionedUser entries, keeping user id and index range.
                val mentionedUserList = list.map { MentionedUser(it.userId, it.startIndex, it.endIndex) }
                val momentPostFragment2 = target as MomentPostFragment
                val postViewModel = momentPostFragment2.viewModel
                // The text is stored in keyword and also posted to uploadQueue, and the mention
                // list likewise goes to pendingUris and is posted to imageUris. Direct readers and
                // LiveData observers therefore get the same values.
                postViewModel.keyword = str5
                postViewModel.uploadQueue.postValue(str5)
                postViewModel.pendingUris = mentionedUserList
                postViewModel.imageUris.postValue(mentionedUserList)
                val mentionController = momentPostFragment2.searchFriendPanel
                // Same adapter sync as id 14: the full redraw happens only when the set of
                // mentioned ids changes.
                if (mentionController != null) {
                    val set = mentionedUserList.map { it.userId }.toSet()
                    val searchFragment = mentionController.searchFragment
                    if (searchFragment != null) {
                        val friendAdapter = searchFragment.adapter
                        if (friendAdapter.selectedIds != set) {
                            friendAdapter.selectedIds = set
                            friendAdapter.notifyDataSetChanged()
                        }
                    }
                }
                Unit
            }
            18 -> {
                // Passes the toggled friend to the panel listener; the flag in y is ignored, and
                // nothing happens if the toggle listener, panel or listener is null.
                val friendUser3 = x as FriendUser
                y as Boolean
                val mentionFriendPanel = (target as SearchFriendForMentionFragment).friendToggleListener?.panel
                if (mentionFriendPanel != null) {
                    val mentionFriendListener = mentionFriendPanel.listener
                    if (mentionFriendListener != null) {
                        mentionFriendListener.onFriendSelected(friendUser3)
                    }
                }
                Unit
            }
            else -> {
                // Default branch for every id not listed above. y true reports
                // GIFT_PLAY_NEW_GIFT_RETURN and false reports MULTIPLE_SEND_GIFT, and nothing
                // happens without a messageListener.
                val chatRoomMessage = x as ChatRoomMessage
                val isClick = y as Boolean
                val messageButtonClickListener = (target as MessageListAdapter).messageListener
                if (messageButtonClickListener != null) {
                    messageButtonClickListener.handleMsgButtonClick(
                        chatRoomMessage,
                        if (isClick) MessageButtonType.GIFT_PLAY_NEW_GIFT_RETURN else MessageButtonType.MULTIPLE_SEND_GIFT
                    )
                }
                Unit
            }
        }
    }
}
