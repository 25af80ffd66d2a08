/*
 * Routes one-argument callbacks for many unrelated screens through a single class. The type code
 * fixed at construction picks the branch, and each branch casts owner, receiver and param to the
 * classes it expects. If the code and the objects do not match, the first cast throws
 * ClassCastException. The class keeps no state of its own; anything that must last between calls
 * lives in the passed objects, such as the Ref.DoubleRef in branch 16 or the join and mount queues
 * in branch 11. Branches update views, navigate, start IO coroutines or log analytics events.
 */
package app.chatroom.setting

import account.ChangePhoneDialog
import android.text.InputType
import app.adapter3.InviteTabPagerAdapter
import app.adapter3.MultiTypeAdapter
import app.viewmodel3.RoomManageAdapter
import analytics.Analytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.InputFilter
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apply.notice.ApplySysMsgUserViewHolder
import sydatro.SydatroFragment
import app.adapter.SwitchedFunction2 as SwitchListenerLambda
import app.block.BlockInfoDialogFragment
import app.friend.sysmsg.DialogInputAction
import app.treasurebox.rank.MultiCallbackHandler
import color.ColorUtil
import com.bumptech.glide.load.engine.i_2
import com.google.firebase.crashlytics.internal.common.A_2
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.sydatro.proto.PrivilegeModel
import com.telvilia.appbase.repository.banner.proto.BannerItem
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.appbase.repository.tellarex.proto.WealthLevelBannerNotice
import com.telvilia.appbase.repository.login.data.UserBlockInfo
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.chatroom.repository.room.imnotify.proto.ChangedUser
import com.telvilia.chatroom.repository.room.proto.RoomAdmin
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomMessageClearRecordInfo
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.selmeria.module.room.component.widget.IconLinkSlideWidget
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import com.telvilia.vgo.module.relation.couple.CPListFragment
import com.telvilia.vgo.module.relation.couple.hut.SellaRixRingBannerView
import com.telvilia.widget.widget.view.VImageView
import com.telvilia.widget.widget.web.BaseWebActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.security.AnalyticsBridge as RoomClickLambda
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.security.ChatRoomAppHolder
import app.config.UrlConfig
import app.chat.ui.ContactSelectWrapper
import app.usergame.ui.FragmentLambda
import databinding.MsgTypeBarBinding
import databinding.MusicAddBinding
import app.ui.binding.PanelBinding
import app.ui.binding.RefreshListBinding
import roombinding.FragmentChatRoomBinding as RoomLayoutBinding
import roombinding.LayoutChatRoomSidebarBinding as StageLayoutBinding
import app.listeners.ConfirmClickListener as DialogLambda
import app.listeners.RoomDialogs
import util.DimensionUtil
import scheduler.IoDispatcher
import app.game.callbacks.GenericCallbackHolder
import app.event.Event
import app.notice2.HomeCache
import homeroom.HomeRoomFragment
import app.room.ui3.HomeTabFragment
import image.ImageRequest
import app.home.imptevent.ConfirmSheet
import app.home.imptevent.WealthLevelBannerView
import java.util.LinkedList
import kotlin.jvm.internal.Ref
import listeners.ListenerLambda
import app.ui.callbacks.MultiTypeCallback as PrivilegeClickHandler
import app.log.LogUtil
import me.relex.circleindicator.CircleIndicator3
import music.MusicInfo
import app.roomjoin.MemberJoinComponent
import menus.PopupLambda
import message.ChatRoomMessageManager
import app.moment6.PhotoItem
import app.selmeria.mounts.MountsAnimComponent
import app.chat3.MenuType as MsgType
import app.menu2.MenuItemTypeHolder as MsgTypeItem
import app.chatroom.ui.SyncItemSuspendLambda as LikeMusicJob
import app.music.select.MusicAddFragment
import music.SearchMusicJob
import store.MultiItemAdapter as MusicItemAdapter
import app.chatroom.ui.RoomMusicFragment
import app.cache.key.ChatRoomHub as ProfileNavigator
import app.navigation.RoomNavigator
import app.analytics3.FamilyNavigator
import androidx.paging.LoadState.Error as LoadStateError
import androidx.paging.LoadState.NotLoading as LoadStateNotLoading
import androidx.paging.CombinedLoadStates as PagingLoadStates
import app.adapter2.MultiTypeAdapter as PhotoAdapter
import chatroom.member.MultiTypeListAdapter
import app.room.grid.GridListFragment
import app.recharge2.RechargeOrderDetailDialog
import app.following.RelatedRoomListFragment
import app.chatroom.listeners.BannerIconClickListener as BannerClickListener
import room.SeatLayoutRunnable
import app.roomadmin.AdminFunctionReference
import app.viewmodel3.KickRecordHolder
import app.viewmodel3.RoomManageFragment
import settings.RoomSettings
import app.ralnomex.IconLinkData
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import app.ui.dispatch3.AnalyticsEvent
import ui.SydatroBinding
import app.binding2.ActionDispatcher as MsgFilterPopup
import app.recharge2.RechargeOrderDetailBinding
import app.ui.binding.FollowCallbackWrapper
import app.ui.callbacks.CallbackHandler
import app.family.credit.MultiTypeAdapter as RoomAdminAdapter
import com.telvilia.chatroom.repository.room.proto.RoomAllowIMTypeInfo
import androidx.fragment.app.Fragment
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import app.chatroom2.ForegroundStopper
import app.websetting.WebSettingManager

/**
 * The three constructor values are stored unchanged, so repeated calls on one instance always run
 * the same branch against the same owner and receiver; only param differs per call.
 */
class ChatRoomActionLambda(
    val owner: Any?,
    val type: Int,
    val receiver: Any?,
) : Function1<Any?, Unit> {
    /**
     * Any type code without its own branch, including negative ones, falls to the else branch,
     * which expects owner to be a MultiTypeAdapter.
     */
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                // param is the current room password, used to prefill the dialog and to place the
                // caret after its last character.
                val password = param as String
                val activity = owner as RoomSettingActivity
                activity.dismissLoading()
                // Both dialog actions are built around the activity with their own codes; the
                // confirm action also gets the builder, so it can reach the dialog's input.
                val onCancelPassword = RoomSettingAction(activity, 2)
                val onConfirm = RoomSettingClickListener(activity, 4)
                val context = receiver as Context
                val builder = QMUIDialog.EditTextDialogBuilder(context)
                builder.setTitle(2131888184)
                builder.setPlaceholder(builder.baseContext.resources.getString(2131888183))
                builder.setDefaultText(password)
                builder.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                builder.addAction(0, 2131888179, 0, A_2(16, onCancelPassword))
                builder.addAction(0, 2131888180, 0, DialogInputAction(builder, onConfirm, 1))
                builder.create().show()
                // The EditText is set up after create().show(), and these settings replace the
                // input type passed to setInputType on the builder.
                val editText = builder.editText
                // numeric input of at most six digits
                editText.inputType = 2
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                builder.editText.setSelection(password.length)
            }
            1 -> {
                // A null or empty list shows a toast instead of the picker; the seat type from
                // receiver is passed to the picker unchanged.
                val list = param as List<*>?
                val activity = owner as RoomSettingActivity
                activity.dismissLoading()
                val seatType = receiver as Byte
                if (!list.isNullOrEmpty()) {
                    RoomDialogs.showAllowIMTypePicker(activity, seatType, list as List<RoomAllowIMTypeInfo>, RoomSettingClickListener(activity, 5))
                } else {
                    AppUtils.postShortToastRes(2131886508)
                }
            }
            2 -> {
                val success = param as Boolean
                val fragment = owner as CPListFragment
                // Loading is hidden whether or not the request succeeded.
                fragment.hideLoading()
                if (success) {
                    val relation = receiver as UserSpecialRelation
                    relation.sentNotConfirmed = true
                    val adapter = fragment.coupleListAdapter
                    // Only one row is redrawn; its position is looked up with indexOf on the
                    // adapter's current items, so it finds the row holding an object equal to this
                    // relation.
                    adapter.notifyItemChanged((adapter.items as List<*>).indexOf(relation))
                }
            }
            3 -> {
                val dialog = owner as RechargeOrderDetailDialog
                // A null fragment context makes the safe call give null, so nothing is copied and
                // no toast appears.
                val clipboard = dialog.context?.getSystemService("clipboard") as? ClipboardManager
                if (clipboard != null) {
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText("order_id", (receiver as RechargeOrderDetailBinding).nameView.text)
                    )
                    val copied = dialog.getString(2131886430)
                    AppUtils.showShortToast(copied)
                }
            }
            4 -> {
                val context = (owner as ApplySysMsgUserViewHolder).itemView.context
                ProfileNavigator.openUserProfile(context, (receiver as ApplySysMsg).ownerId, null, 28)
            }
            5 -> {
                // The event is acknowledged in HomeCache before the sheet closes, and the click is
                // logged after both steps.
                HomeCache.ackEvent((owner as UserTellaRex).eventId)
                (receiver as ConfirmSheet).onClosed?.invoke()
                Analytics.logEvent("impt_event_check_detail_click")
            }
            6 -> {
                val view = param as View
                val linkUrl = (owner as WealthLevelBannerNotice).linkUrl
                // The link opens only when present, but the banner closes in both cases.
                if (linkUrl != null) {
                    WebBrowseLauncher.open(12, view.context, linkUrl)
                }
                (receiver as WealthLevelBannerView).onClosed?.invoke()
            }
            7 -> {
                (owner as SellaRixRingBannerView).onPropClickListener?.onPropClick(receiver as SysPropItem)
            }
            8 -> {
                val view = param as View
                ProfileNavigator.openUserProfile(view.context, (owner as RegionAdminUserInfo).userId, null, 28)
                // The same profile jump is logged under one of two event names, chosen by whether
                // the dialog was opened from the abnormal-recharge flow.
                if ((receiver as ChangePhoneDialog).fromRechargeAbnormal) {
                    Analytics.logEvent("wallet_recharge_abnormal_contact_cs")
                } else {
                    Analytics.logEvent("account_change_phone_go_cs_click")
                }
            }
            9 -> {
                // Nothing happens when the adapter has no callback handler; its target must be a
                // RoomMusicFragment.
                val listener = (owner as MusicItemAdapter).callbackHandler as MultiCallbackHandler?
                if (listener != null) {
                    val music = receiver as MusicInfo
                    val wasLiked = music.isLike
                    val fragment = listener.target as RoomMusicFragment
                    val viewModel = fragment.viewModel
                    // The like state flips on the model before the IO job starts, so the UI can
                    // show it at once. Example: wasLiked false gives isLike true, likeTimestamp
                    // set to the current time and a reported type of "2"; wasLiked true gives
                    // isLike false, timestamp 0 and type "1".
                    music.isLike = !wasLiked
                    music.likeTimestamp = if (!wasLiked) System.currentTimeMillis() else 0L
                    val callback = DialogLambda(fragment, 11, music)
                    CoroutineLauncher.launch(
                        AppCoroutineScope,
                        IoDispatcher,
                        null,
                        LikeMusicJob(music, callback, null, viewModel),
                        2
                    )
                    val binding = fragment.binding
                    // The all-tab event name is used only when the binding exists and tab 0 is
                    // selected; a null binding falls to the favourites name.
                    val eventName = if (binding != null && binding.tabLayout.selectedTabPosition == 0) {
                        "r_music_all_tab_like_click"
                    } else {
                        "r_music_fav_tab_like_click"
                    }
                    val event = AnalyticsEvent(eventName, 7)
                    event.putString("type", (if (wasLiked) 1 else 2).toString())
                    Analytics.logEvent(event)
                }
            }
            10 -> {
                val fragment = owner as MusicAddFragment
                val binding = fragment.binding as MusicAddBinding?
                val keyword = binding?.etSearch?.text?.toString()
                // A null or blank keyword does nothing; the keyword is read from the fragment's
                // own binding.
                if (keyword != null && !keyword.isBlank()) {
                    val viewModel = fragment.viewModel
                    LogUtil.debug("MusicPlaylistViewModel", "clearData true")
                    // postValue clears the list asynchronously on the main thread, and searchMode
                    // is set before the search starts so later results are handled as search
                    // output.
                    viewModel.musicList.postValue(emptyList())
                    viewModel.searchMode = true
                    val searchBinding = receiver as MusicAddBinding
                    // Visibility 8 is View.GONE; the tab and content layouts of the receiver's
                    // binding are hidden while search results show.
                    searchBinding.tabLayout.visibility = 8
                    searchBinding.contentLayout.visibility = 8
                    val searchViewModel = fragment.viewModel
                    LogUtil.debug("MusicPlaylistViewModel", "searchMusic")
                    CoroutineLauncher.launch(
                        AppCoroutineScope,
                        IoDispatcher,
                        null,
                        SearchMusicJob(keyword, searchViewModel, null),
                        2
                    )
                }
            }
            11 -> {
                // The event content may come back null, and in that case this branch does nothing.
                val user = (param as Event<*>).getContentIfNotHandled() as ChangedUser?
                if (user != null) {
                    val component = owner as MemberJoinComponent
                    val mountUrl = user.userMountUrl
                    val mountsComponent = receiver as MountsAnimComponent
                    // only these animation types of a mount are played
                    if (!mountUrl.isNullOrEmpty() &&
                        (user.userMountAnimationType == 2 ||
                            user.userMountAnimationType == 4 ||
                            user.userMountAnimationType == 5)
                    ) {
                        LogUtil.debug("MountsAnimComponent", "addAnimPlayEvent, uid: " + user.userId)
                        // The mount animation queue's extra is used as a LinkedList; after each
                        // append, scheduleShow is called so playback can pick up the new entry.
                        val animQueue = mountsComponent.animHandler
                        (animQueue.extra as LinkedList<Any?>).add(user)
                        animQueue.scheduleShow(null)
                    }
                    val mountIconUrl = user.userMountIconUrl
                    // An entry message is inserted when the user has a mount icon or when the
                    // enter-message mode is 2, and only if the room id is known.
                    if (!mountIconUrl.isNullOrEmpty() || RoomSettings.getEnterMessageMode() == 2) {
                        LogUtil.debug(
                            "MountsAnimComponent",
                            "insertUserEnterRoomMessage userId: " + user.userId + ", name:" + user.userName
                        )
                        val message = user.covertToChatRoomMessage()
                        val roomId = mountsComponent.roomContext.roomId
                        if (roomId != null) {
                            ChatRoomMessageManager.messageCenter.addRoomMessage(message, roomId)
                        }
                    }
                    // Every user that reaches this point is appended to the join queue, whether or
                    // not a mount animation or message was added.
                    val joinQueue = component.joinListener
                    (joinQueue.extra as LinkedList<Any?>).add(user)
                    joinQueue.scheduleShow(null)
                }
            }
            12 -> {
                val list = param as List<*>
                val adapter = owner as InviteTabPagerAdapter
                // All items are replaced and the whole pager is redrawn.
                adapter.items = list as List<Any>
                adapter.notifyDataSetChanged()
                val fragment = receiver as SydatroFragment
                // The jump to the "jump_index" page is taken at most once: the lock is set before
                // the jump, so later list updates keep the user's page. Example: jump_index 2 with
                // 3 items moves to page 2 with no animation; with only 2 items, nothing moves and
                // the lock stays off, so a later, longer list can still jump.
                if (!fragment.isPageSelectionLocked) {
                    val jumpIndex = fragment.arguments?.getInt("jump_index", -1) ?: -1
                    if (jumpIndex >= 0 && jumpIndex < list.size) {
                        fragment.isPageSelectionLocked = true
                        val binding = fragment.binding as SydatroBinding?
                        binding?.viewPager?.setCurrentItem(jumpIndex, false)
                    }
                }
            }
            13 -> {
                // Here receiver is the adapter and owner is the clicked room; the click is lost if
                // the adapter has no listener.
                val listener = (receiver as MultiTypeAdapter).clickListener as CallbackHandler?
                listener?.onRoomClick(owner as RoomInfo)
            }
            14 -> {
                // param is the password the user typed, passed to enterRoom together with the
                // "latest" source.
                val password = param as String
                val context = (owner as HomeRoomFragment).requireContext()
                RoomNavigator.enterRoom(context, (receiver as RoomInfo).roomId, "latest", password, null, null, null, 1008)
            }
            15 -> {
                val banners = param as List<*>?
                val binding = owner as StageLayoutBinding
                val slideWidget = binding.iconLinkBanner as IconLinkSlideWidget
                val bannerLayout = binding.clRoomBanner
                if (!banners.isNullOrEmpty()) {
                    // A non-null tag on the banner layout keeps this branch from making it visible
                    // (0 is View.VISIBLE).
                    if (bannerLayout.tag == null) {
                        bannerLayout.visibility = 0
                    }
                    // The widget's tag marks that banners are present; it is set to true here and
                    // cleared to null when the list is null or empty.
                    slideWidget.tag = true
                    val items = ArrayList<IconLinkData>()
                    for (item in banners as List<BannerItem>) {
                        // Entries missing either an image or a link are skipped, so items can be
                        // shorter than banners.
                        if (item.imageUrl != null && item.linkUrl != null) {
                            val imageUrl = item.imageUrl!!
                            val linkUrl = item.linkUrl!!
                            val screenType = item.screenType
                            val id = item.id
                            items.add(IconLinkData(imageUrl, linkUrl, screenType, id = id))
                        }
                    }
                    slideWidget.setOnSwitchListener { link, show -> SwitchListenerLambda(16, binding).invoke(link, show) }
                    val fragment = receiver as ChatRoomFragment
                    slideWidget.onItemClickListener = BannerClickListener(binding, fragment)
                    slideWidget.setIconLinks(items, true)
                    val indicator: View = binding.bannerCircle as CircleIndicator3
                    // The circle indicator shows only when the incoming banner list has more than
                    // one entry, and is otherwise GONE.
                    indicator.visibility = if (banners.size > 1) 0 else 8
                } else {
                    bannerLayout.visibility = 8
                    slideWidget.tag = null
                }
            }
            16 -> {
                val seatInfo = param as RoomSeatInfo?
                val ratio = owner as Ref.DoubleRef
                val fragment = receiver as ChatRoomFragment
                if (seatInfo != null) {
                    // A call that repeats the current state returns early, so a layout update is
                    // posted only on a change. Example: null, null, then seat info posts mode 2,
                    // skips, then posts mode 1.
                    if (ratio.element == 0.5) {
                        return
                    }
                    ratio.element = 0.5
                    val binding = fragment.binding as RoomLayoutBinding?
                    if (binding != null) {
                        val seatLayout = binding.llSeat
                        // Posting to the seat layout runs the update after the view's pending
                        // layout pass; a null binding skips it but still keeps the new ratio.
                        seatLayout.post(SeatLayoutRunnable(seatLayout, fragment, 1))
                    }
                } else {
                    if (ratio.element == 0.25) {
                        return
                    }
                    ratio.element = 0.25
                    val binding = fragment.binding as RoomLayoutBinding?
                    if (binding != null) {
                        val seatLayout = binding.llSeat
                        seatLayout.post(SeatLayoutRunnable(seatLayout, fragment, 2))
                    }
                }
            }
            17 -> {
                val activityUrl = (receiver as GetRechargeRewardResult).activityUrl
                val fragment = owner as ChatRoomFragment
                // The web dialog is created inside ForegroundStopper.run, and its listener is
                // attached only after the dialog is returned.
                val dialog = ForegroundStopper.run { fragment.showWebDialog(activityUrl, 1.0f) }
                dialog.listener = FollowCallbackWrapper(fragment, 25, dialog)
                Analytics.logEvent("bonus_first_recharged_click", "source", "3")
            }
            18 -> {
                val appInterface = ChatRoomAppHolder.chatRoomAppInterface
                // The profile opened belongs to the user in the clear record, through the app-wide
                // interface rather than the navigator used elsewhere.
                val context = (owner as KickRecordHolder).itemView.context
                appInterface.openUserProfile(context, (receiver as RoomMessageClearRecordInfo).userId)
            }
            19 -> {
                val loadStates = param as PagingLoadStates
                val binding = owner as RefreshListBinding
                // The refresh indicator stops when the refresh state is either NotLoading or
                // Error; while it is Loading, the indicator keeps running.
                if (loadStates.refresh is LoadStateNotLoading) {
                    binding.refreshLayout.finishRefresh()
                }
                val refresh = loadStates.refresh
                // The empty view shows only when loading has finished and the adapter holds no
                // items. Example: NotLoading with 0 items shows it; Loading or Error hides it.
                val showEmpty = refresh is LoadStateNotLoading &&
                    (receiver as RoomManageFragment).adapter.itemCount == 0
                binding.emptyView.visibility = if (showEmpty) 0 else 8
                if (refresh is LoadStateError) {
                    binding.refreshLayout.finishRefresh()
                }
            }
            20 -> {
                val handler = (owner as MultiTypeAdapter).clickListener as PrivilegeClickHandler?
                if (handler != null) {
                    val model = receiver as PrivilegeModel
                    val fragment = handler.target as GridListFragment
                    // The detail page opens only for a non-empty URL, but the click event is
                    // reported either way.
                    if (model.detailUrl.length > 0) {
                        WebBrowseLauncher.open(12, fragment.requireContext(), model.detailUrl)
                    }
                    val event = AnalyticsEvent("arisc_click_privilege", 7)
                    event.putLong(model.id, "id")
                    event.report()
                }
            }
            21 -> {
                val context = (owner as HomeTabFragment).requireContext()
                val room = receiver as RoomInfo
                // The room's seat type is passed only when roomConfig exists; otherwise null goes
                // through.
                RoomNavigator.enterRoom(
                    context,
                    room.roomId,
                    "room_mine",
                    null,
                    null,
                    room.roomConfig?.seatType,
                    null,
                    984
                )
            }
            22 -> {
                val listener = (owner as PhotoAdapter).callback as ContactSelectWrapper?
                if (listener != null) {
                    val photo = receiver as PhotoItem
                    val context = (listener.fragment as Fragment).requireContext()
                    // The picture list gets a one-item list and the same URI as its starting
                    // picture.
                    FamilyNavigator.openPictureList(context, arrayListOf(photo.photoUri), photo.photoUri, false, false)
                }
            }
            23 -> {
                // The work is handed to RoomAdminAction with the same code and objects, and param
                // must be the clicked View.
                RoomAdminAction(owner as RoomAdminAdapter, 23, receiver as RoomAdmin).invoke(param as View)
            }
            24 -> {
                val view = param as View
                val fragment = owner as ChatRoomMsgFragment
                // The fragment's menu-click hook runs, if set, before the popup is built.
                fragment.onMessageTypeMenuClick?.invoke()
                val activity = fragment.requireActivity()
                val popup = MsgFilterPopup(activity, 22)
                popup.extra = ListenerLambda(10, fragment)
                val anchor = (receiver as MsgTypeBarBinding).ivCurType
                val types = MsgType.values()
                val current = view.tag as? MsgType
                // The current type comes from the clicked view's tag and defaults to ALL. Items
                // are added in MsgType.values() order, so this index matches a row in the popup.
                val selectedIndex = types.indexOf(current ?: MsgType.ALL)
                val allTypes = MsgType.values()
                val items = popup.data as ArrayList<Any?>
                for (msgType in allTypes) {
                    items.add(MsgTypeItem(msgType))
                }
                // The dismiss action is created before the popup exists, so it holds this ref; the
                // ref is filled only after show returns.
                val popupRef = Ref.ObjectRef<Any?>()
                val dismissAction = PopupLambda(popup, 6, popupRef)
                val host = popup.target as FragmentActivity
                // The popup is 91 dp wide and 105 dp high, converted to pixels for the host
                // activity.
                val qmuiPopup = QMUIPopups.listPopup(
                    host,
                    DimensionUtil.dpToPx(91, host),
                    DimensionUtil.dpToPx(105, host),
                    MultiTypeListAdapter(popup, items, selectedIndex, 0.toByte()),
                    dismissAction
                )
                qmuiPopup.animStyle(3)
                qmuiPopup.preferredDirection(1)
                qmuiPopup.shadow(true)
                val borderWidth = AppUtils.dpToPxRoundedInt(2)
                qmuiPopup.shadowElevation(borderWidth, 0.82f)
                qmuiPopup.removeBorderWhenShadow(true)
                qmuiPopup.skinManager(ColorUtil.skinManager(host))
                qmuiPopup.dismissIfOutsideTouch(true)
                qmuiPopup.arrow(false)
                qmuiPopup.bgColor(Color.parseColor("#FFFFFF"))
                qmuiPopup.radius(AppUtils.dpToPxRoundedInt(6))
                qmuiPopup.offsetYIfTop(AppUtils.dpToPxFloat(5).toInt())
                qmuiPopup.offsetX(AppUtils.dpToPxFloat(38).toInt())
                qmuiPopup.show(anchor)
                popupRef.element = qmuiPopup
            }
            25 -> {
                val view = param as View
                // The jump button hides itself, then the list scrolls to the stored index.
                view.visibility = 8
                val fragment = receiver as ChatRoomMsgFragment
                val position = fragment.foundIndex
                (owner as RecyclerView).scrollToPosition(position)
                // foundIndex is reset to -1 after the scroll.
                fragment.foundIndex = -1
                Analytics.logEvent("r_msg_click_by_button")
            }
            26 -> {
                val uri = param as Uri
                val request = ImageRequest(owner as VImageView)
                // The animation listener may be null; the request still loads the URI into the
                // image view.
                request.listener = receiver as animation.EmotionAnimationListener?
                request.load(uri)
            }
            27 -> {
                val view = param as View
                val disableId = (owner as UserBlockInfo).disableId
                // A disableId of 0 shows a toast instead of the appeal page; the click is logged
                // in both cases.
                if (disableId == 0L) {
                    AppUtils.postShortToastRes(2131886508)
                } else {
                    // The token time is reset and cookies are cleared before the appeal page
                    // opens; if cookie removal fails, the error is logged and the flow goes on.
                    WebSettingManager.tokenUpdateTime = 0L
                    try {
                        CookieManager.getInstance().removeAllCookies(null)
                    } catch (e: Exception) {
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
                            "removeAllCookies failed. error:",
                            e.message,
                            "WebSettingManager"
                        )
                    }
                    val launcher = (receiver as BlockInfoDialogFragment).appealLauncher
                    val context = view.context
                    // The id goes in as a query parameter. Example: disableId 42 gives
                    // cAppealingBlockUrl + "?disableId=42".
                    val url = UrlConfig.cAppealingBlockUrl + "?disableId=" + disableId
                    val intent = Intent(context, BaseWebActivity::class.java)
                    intent.putExtra("url", url)
                    // If the fragment has no appeal launcher, the intent is built but not started.
                    launcher?.launch(intent)
                }
                Analytics.logEvent("login_block_dialog_button_click")
            }
            28 -> {
                val handler = (owner as MultiTypeAdapter).clickListener as MultiCallbackHandler?
                if (handler != null) {
                    // The clicked related room is used through its RoomInfo type, and the entry is
                    // logged after navigation is requested.
                    val info: RoomInfo = receiver as RelatedRoomInfo
                    val context = (handler.target as RelatedRoomListFragment).requireContext()
                    RoomNavigator.enterRoom(context, info.roomId, "frequent_visits", null, null, null, null, 1016)
                    Analytics.logEvent("enter_frequently_room")
                }
            }
            else -> {
                val handler = (owner as MultiTypeAdapter).clickListener as RoomClickLambda?
                if (handler != null) {
                    val info: RoomInfo = receiver as RelatedRoomInfo
                    val fragment = handler.target as RelatedRoomListFragment
                    // the tab type decides the enter source and the reported source code
                    val source: String
                    val sourceCode: String
                    // Example: page 2 enters with "related_recently" and reports code "1"; any
                    // page other than 1 to 3 enters as "unknown".
                    when (fragment.viewModel.page) {
                        1 -> {
                            source = "related_following"
                            sourceCode = "2"
                        }
                        2 -> {
                            source = "related_recently"
                            sourceCode = "1"
                        }
                        3 -> {
                            source = "joined"
                            sourceCode = "3"
                        }
                        else -> {
                            source = "unknown"
                            sourceCode = "0"
                        }
                    }
                    val context = fragment.requireContext()
                    RoomNavigator.enterRoom(
                        context,
                        info.roomId,
                        source,
                        null,
                        null,
                        info.roomConfig?.seatType,
                        null,
                        984
                    )
                    // Code "0" marks an unknown tab; the room is still entered, but no analytics
                    // event is sent.
                    if (sourceCode != "0") {
                        Analytics.logEvent("r_stay_at_home_by_related", "source", sourceCode)
                    }
                }
            }
        }
    }
}
