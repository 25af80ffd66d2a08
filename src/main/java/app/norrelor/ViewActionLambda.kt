/*
 * Routes click and selection events from many screens through one function object. The kind value
 * picks a branch. The target and payload values were captured when the object was built, and input
 * is whatever the caller passes at invocation time, often the clicked View. Branches cast these
 * values to the types they expect, so a kind paired with the wrong captured values throws
 * ClassCastException at click time, not at construction. Several branches forward to a callback
 * stored on an adapter and do nothing when that callback is null. Kinds 7 and 21 hand control on
 * to other instances of this class.
 */
package app.norrelor

import app.login.LocalUserRepository
import adapter.ClickableListAdapter
import adapter.ClickableListAdapter as PhotoGridAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import coroutines.CoroutineLauncher
import coroutines.AppCoroutineScope
import app.ui.binding.PayFromAccountBinding as BlessingBinding
import binding.FragmentListener
import app.binding2.TabPagerBinding
import blessing.BlessingDialog
import app.taltenor.ValnoToCreateDialog as BlessingListFragment
import blessingpopup.BlessingPopup
import callback.IdClickCallback
import com.bumptech.glide.load.engine.i_2
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telvilia.appbase.repository.gift.proto.ActivityPrinoLiaInfo
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserMedal
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.rank.proto.MedalRankUserInfo
import com.telvilia.appbase.repository.task.proto.ReceptionTaskInfo
import com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.user.proto.UserInformation
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameListToUserInfo
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.chatroom.repository.room.imnotify.proto.RecommendRoomInfo
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomConveneEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.SubscribedActivityStartedEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEvent
import com.telvilia.selmeria.module.obvania.components.webgame.WebLorneNoAnimContent
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.module.game.match.GameMatchFragment
import com.telvilia.vgo.module.medal.detail.owned.MedalDetailOwnedPopupFragment
import com.telvilia.vgo.module.mine.widget.MineSettingItem
import com.telvilia.vgo.module.profiler.widget.photos.grid.PhotosGridWidget
import callback.MedalUpdateCallback as FragmentHandler
import binding.FragmentListener as MedalFragmentHandler
import app.webcache.WebBrowseLauncher as WebLauncher
import app.config.UrlConfig as ServerUrls
import app.sellarix.SellaRixNavigator as CoupleHutLauncher
import dialog.PasswordDialogs
import input.PasswordInputConfig as DialogStyle
import dispatch.MainDispatcher
import app.game.type.GameTypes
import app.sync.GameRoomAdapter
import app.sync.GameRoomsFragment as GameRoomListFragment
import app.room.binding.FriendItemBinding
import gift.dialog.GiftInfoDialogFragment as GiftDetailDialog
import adapter.ClickableListAdapter as ActivityGiftAdapter
import zaltatra.ZaltaTraFragment as SpecialGiftTaskDialog
import mibelio.PrinoLiaFragment
import handler.OwnerHandler
import binding.FragmentListener as FragmentHolder
import holder.ValueHolder
import app.state2.JaltaRexDialog as LightUpGiftRankFragment
import app.cache.key.ChatRoomHub
import app.navigation.RoomNavigator as RoomLauncher
import room.search.MedalMountAdapter as CallbackAdapter
import matchgame.StartMatchBlock
import game.multiuser.MatchMultipleUserGameManager as GameMatchManager
import dorvolia.DorvoLiaFragment
import app.medal.detail.MedalDetailFragment
import medaldetail.MedalItemActionBlock
import app.medal.detail.MedalRankAdapter
import minebinding.MineBinding
import app.mine.MineFragment
import app.telrono.NamingGuideDialogFragment as NamedGiftFragment
import app.state2.JaltaRexDialog
import reward.newuser.NewUserRewardDialog
import notifycenter.NotifyCenter
import notifyqueue.NotifyFilter
import photos.LoadPhotosBlock
import app.analytics3.FamilyNavigator as PictureLauncher
import reception.TaskClickCallback
import app.userlist.UserClickLambda as RegionAdminClickListener
import app.room.ui2.RoomOverlayController as ChatRoomFragmentHolder
import app.elnodex.ActivityStartedFloatingView as ActivityStartedNotifyView
import app.elnodex.RoomConveneFloatingView as ConveneNotifyView
import reception.ReceptionConfig as ReceptionStatus
import app.elnodex.RecommendRoomFloatingView as RecommendRoomNotifyView
import com.telvilia.appbaseui.share.TagInfo as ShareChannelItem
import app.paging.LoadStatus as LoadState
import app.ui.dispatch3.AnalyticsEvent
import navigation.AristocracyNavigator as StoreLauncher
import tag.TagItem
import analytics.Analytics
import androidx.core.os.bundleOf
import app.livedata.UserListAdapter as UserTagRecommendItem
import app.util2.AppPreferences
import app.util2.AppUtils

// Shared click/selection handler: kind picks the action, target and payload are the values it captured.
class ViewActionLambda(val target: Any?, val kind: Int, val payload: Any?) : (Any?) -> Unit {
    /**
     * The kind is fixed when the object is built, so an instance always runs the same branch.
     * Every kind other than 0 through 28 falls to the else branch, which shows the blessing popup.
     */
    override fun invoke(input: Any?) { when (kind) {
        // Kind 0 parses the tag text as a Long and falls back to 0L when it is not numeric. For
        // example, "42" gives 42L and "abc" gives 0L. Nothing happens when the adapter's data
        // holds no callback.
        0 -> (((target as ClickableListAdapter).data as IdClickCallback?)?.invoke((payload as TagItem).tag.toLongOrNull() ?: 0L))
        1 -> {
            val data = target as UserInformation
            val v = input as View
            // Kind 1 opens the tapped user's profile with the clicked view's context. The event
            // below takes its id from the recommending tag item in payload, not from the user in
            // target.
            ChatRoomHub.openUserProfile(
                v.context,
                data.userId,
                null,
                24
            )
            AnalyticsEvent("user_tag_recommend_click_user", 7).apply {
                putString("id", (payload as UserTagRecommendItem).tagId)
            }.report()
        }
        2 -> {
            val adapter = (target as ClickableListAdapter)
            // A null listener skips the match logic. The new-game marker update further down still
            // runs in that case.
            val holder = adapter.listener as FragmentListener?
            val gameItem = payload as MultipleUserGameSimpleDefinition
            if (holder != null) {
                val fragment = holder.fragment as GameMatchFragment
                // When the manager already holds a pending match type, the match screen is
                // reopened instead of starting another match.
                if (GameMatchManager.pendingMatchType != null) {
                    fragment.context?.let { GameMatchFragment.start(it) }
                } else if (gameItem.matchGameRoom) {
                    // A game played in game rooms is matched there: the game room screen waits for the match.
                    fragment.context?.let { com.telvilia.selmeria.module.game.room.GameRoomActivity.startMatch(it, gameItem) }
                } else {
                    // The component is used as the receiver, so viewModelScope here is the
                    // component's own scope. The launched block gets the game type and logo URL.
                    with(fragment.matchGameComponent) {
                        val gameType = gameItem.type
                        val icon = gameItem.logoUrl
                        CoroutineLauncher.launch(
                            viewModelScope,
                            null,
                            null,
                            StartMatchBlock(this, gameType, icon, null),
                            3
                        )
                    }
                }
            }
            // Games outside the default type set get special handling. Clicking one records its
            // type in the multi_game_new_clicked preference set, then redraws that game's row.
            if (gameItem.type !in GameTypes.defaultTypes) {
                // A missing set starts out empty. The type is stored as its string form, so adding
                // a type that is already present leaves the set unchanged.
                val keySet = AppPreferences.instance!!.getStringSet("multi_game_new_clicked") ?: mutableSetOf()
                keySet.add(gameItem.type.toString())
                AppPreferences.instance!!.putStringSet("multi_game_new_clicked", keySet)
                // indexOf compares with equals against the adapter's current list. A result of -1
                // means the item is no longer there, and then no row is refreshed.
                val index = (adapter.data as List<*>).indexOf(gameItem)
                if (index != -1) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // Kind 3 hands the tapped region admin to the adapter's listener when one is set.
        3 -> (((target as ClickableListAdapter).listener as RegionAdminClickListener?)?.invoke(payload as RegionAdminUserInfo))
        4 -> {
            // Kind 4 first clears queued room notifications that match this floating view's dialog
            // type, then closes the view.
            val queue = NotifyCenter.roomNotifyQueue()
            val v = target as RecommendRoomNotifyView
            val notifyId = v.getPriority().dialogType
            // The shared queue is locked while entries are removed. This keeps removeAll from
            // interleaving with other code that locks the same queue.
            synchronized(queue) {
                queue.items.removeAll(NotifyFilter(notifyId, 0))
            }
            v.removeFloatingView()
            val roomInfo = payload as RecommendRoomInfo
            // The join event's code is 1 for a reception room and 2 for any other room, and its
            // type carries the room's recommend type.
            a_2.h("r_common_room_recommend_join", "source", "2").apply {
                put("code", if (roomInfo.receptionRoom) "1" else "2")
                put("type", roomInfo.recommendType.toString())
                Analytics.logEvent(this)
            }
            // Reception rooms log a second event. Its code is 1 when the user is not staff and 2
            // when they are.
            if (roomInfo.receptionRoom) {
                a_2.h("r_reception_join_reception_room", "type", "2").apply {
                    put("code", if (!ReceptionStatus.isStaff) "1" else "2")
                    Analytics.logEvent(this)
                }
            }
            // Without a room id the view is closed and events are still logged, but no room is
            // entered. Entering also needs the view to still have an activity.
            if (roomInfo.roomId != null) {
                v.getActivity()?.let {
                    RoomLauncher.enterRoom(
                        it,
                        roomInfo.roomId,
                        "room_notify_dialog",
                        null,
                        null,
                        roomInfo.roomConfig?.seatType,
                        null,
                        984
                    )
                }
            }
        }
        5 -> {
            // Kind 5 follows kind 4 for convene notices but does not touch the notify queue. The
            // seat type comes from the event itself.
            val v = target as ConveneNotifyView
            v.removeFloatingView()
            if ((payload as RoomConveneEvent).roomId != null) {
                v.getActivity()?.let {
                    RoomLauncher.enterRoom(
                        it,
                        payload.roomId!!,
                        "room_notify_dialog",
                        null,
                        null,
                        payload.seatType,
                        null,
                        984
                    )
                }
            }
            // This click event is logged whether or not a room was entered.
            Analytics.logEvent("r_convene_click_join_btn")
        }
        6 -> {
            // Kind 6 logs the join event with a fixed source of 1 and code of 2 before checking
            // the room id. It then enters the room without a seat type.
            val v = target as ActivityStartedNotifyView
            v.removeFloatingView()
            AnalyticsEvent("r_common_room_recommend_join", 7).apply {
                putString("source", "1")
                putString("code", "2")
                Analytics.logEvent(this)
            }
            if ((payload as SubscribedActivityStartedEvent).roomId != null) {
                v.getActivity()?.let {
                    RoomLauncher.enterRoom(
                        it,
                        payload.roomId!!,
                        "room_notify_dialog",
                        null,
                        null,
                        null,
                        null,
                        1016
                    )
                }
            }
        }
        // In kind 7 the roles are swapped: payload is the adapter and target is the room row.
        // Nothing happens when the adapter has no listener.
        7 -> ((payload as GameRoomAdapter).listener?.let { handler ->
            val gameRoomInfo = target as MultipleUserGameListToUserInfo
            val fragment = handler.fragment as GameRoomListFragment
            // A password-locked room asks for a password unless the current user is its owner.
            // Owners and rooms without a lock are entered directly.
            if (gameRoomInfo.lockByPassword && gameRoomInfo.roomOwnerId != LocalUserRepository.getCurrentUid()) {
                // The dialog's callback is a kind-8 instance that captures the fragment and the
                // room, so the typed password reaches that branch as its input.
                PasswordDialogs.show(fragment.requireContext(), DialogStyle(10), ViewActionLambda(fragment, 8, gameRoomInfo))
            } else {
                fragment.requireContext().let {
                    RoomLauncher.enterRoom(
                        it,
                        gameRoomInfo.roomId,
                        "game_room",
                        null,
                        null,
                        null,
                        null,
                        1016
                    )
                }
                // The list fragment is flagged for refresh as soon as the enter request is made.
                fragment.needsRefresh = true
            }
        })
        8 -> {
            // Kind 8 runs when the password dialog completes. The typed text is passed to
            // enterRoom as the password, with 1008 as the last argument instead of the 1016 used
            // in kind 7.
            val password = input as String
            val v = target as GameRoomListFragment
            v.requireContext().let {
                RoomLauncher.enterRoom(
                    it,
                    (payload as MultipleUserGameListToUserInfo).roomId,
                    "game_room", password,
                    null,
                    null,
                    null,
                    1008
                )
            }
            // This matches kind 7, so both the password path and the direct path flag the list for
            // refresh.
            v.needsRefresh = true
        }

        // Kind 9 shows the task dialog only when the chat room fragment is attached and its
        // manager has not saved state. DialogFragment.show throws once state has been saved.
        9 -> (target as ChatRoomFragmentHolder).apply {
            val component = (frameLoader as ChatRoomFragment)
            if (component.isAdded) component.parentFragmentManager.let { if (!it.isStateSaved) SpecialGiftTaskDialog().show(it, null) }
            val binding = payload as FriendItemBinding
            // The event type is 2 when the label's text equals a fixed string resource and 1
            // otherwise. The event is logged even when the dialog was skipped.
            Analytics.logEvent("r_special_gift_task_dialog_show", "type",
                if ((binding.quaternary as TextView).text == (binding.root as ConstraintLayout).context.getText(2131888537)) "2" else "1")
        }

        // Kind 10 passes the task id to the adapter's reward callback when that callback is
        // present.
        10 -> ((target as CallbackAdapter).rewardCallback as TaskClickCallback?)?.invoke((payload as ReceptionTaskInfo).taskId)
        11 -> ((target as app.alphabet.MultiTypeAdapter)
            .secondaryData as app.webcache.DelegatingCallback?)?.let {
                // Kind 11 only acts when the adapter's secondary data is a delegating callback.
                // The medal info and its bizType are set before the fragment is added.
                val systemMedalUserOwnInfo: SystemMedalUserOwnInfo = payload as SystemMedalUserOwnInfo
                val dorvoLiaFragment = (it.delegate as DorvoLiaFragment)
                val activity = dorvoLiaFragment.requireActivity()
                // The detail fragment is added over android.R.id.content and put on the back
                // stack, so it covers the screen and Back removes it.
                MedalDetailFragment().apply {
                    userMedalInfo = systemMedalUserOwnInfo
                    medalMountAdapter.bizType = systemMedalUserOwnInfo.bizType
                    activity.supportFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .add(android.R.id.content, this)
                        .commit()
                    // medalUpdateCallback is set after commit(). This still works because commit only
                    // schedules the transaction and does not run it yet.
                    medalUpdateCallback = FragmentHandler(20, dorvoLiaFragment)
                }
                // This is logged only when the delegating callback existed and the detail was
                // opened.
                Analytics.logEvent("medal_show_detail_on_system")
            }
        // Kind 12 passes the web game event's room id, game type, animation level and seat type to
        // the content's click listener, if one is set.
        12 -> {
            (target as WebLorneNoAnimContent).onClickListener?.onContentClick(
                (payload as WebGameEvent).roomId,
                payload.webGameType,
                payload.animationLevel,
                payload.seatType,
            )
        }
        13 -> ((target as NamedGiftFragment).let { fragment ->
            val fragmentManager = fragment.parentFragmentManager
            // Kind 13 fills the rank dialog's arguments from the gift code, icon URL and naming
            // demand, plus the profile's user id.
            val namedGiftSummary = payload as NamedGiftSummary
            val rankFragment = LightUpGiftRankFragment()
            rankFragment.arguments = bundleOf("giftCode" to namedGiftSummary.giftCode,
                "giftUrl" to namedGiftSummary.giftIconUrl,
                "Uid" to fragment.userInfoViewModel.userId,
                "namingDemand" to namedGiftSummary.namingDemand
            )
            // When state is already saved, the dialog is dropped, not deferred, so the tap has no
            // visible effect.
            if (!fragmentManager.isStateSaved) {
                rankFragment.show(fragmentManager, "LightUpGiftRankFragment")
            }
        })
        // Kind 14 runs the medal item action in the detail ViewModel's scope. If the system medal
        // info is still null, the tap is ignored.
        14 -> (((target as MedalDetailFragment).viewModel).apply {
            val medalItem = payload as UserOwnMedalItem
            val value = systemInfo.value as SystemMedalUserOwnInfo?
            if (value != null) {
                CoroutineLauncher.launch(
                    viewModelScope,
                    null,
                    null,
                    MedalItemActionBlock(
                        value,
                        value.medalId,
                        medalItem.medalItemId,
                        this,
                        medalItem,
                        null
                    ),
                    3
                )
            }
        })
        // Kind 15 changes the selected medal item. Tapping the item that is already selected
        // compares equal and does nothing, so no repeat fetch is made.
        15 -> ((target as CallbackAdapter).onItemClick as FragmentListener?)?.let {
            val userMedalItem = payload as UserOwnMedalItem
            (it.fragment as MedalDetailFragment).viewModel.let { model ->
                if (userMedalItem != model.selectedItem.value) {
                    // postValue applies the selection later on the main thread, so it may not be
                    // visible yet when fetchMedal is called.
                    model.mutableSelectedItem.postValue(userMedalItem)
                    // This assumes systemInfo is already set, and the !! throws if it is still
                    // null.
                    val medalId = (model.systemInfo.value!! as SystemMedalUserOwnInfo).medalId
                    // The fetch uses the current system medal's id and group type together with
                    // the tapped item's id.
                    model.fetchMedal(
                        medalId,
                        (model.systemInfo.value!! as SystemMedalUserOwnInfo).groupType,
                        userMedalItem.medalItemId
                    )
                }
            }
        }

        // Kind 16 acts only when the rank adapter has a listener. That listener's owner must be
        // the medal detail fragment.
        16 -> {
            (target as MedalRankAdapter).listener?.let {
                val rankUser = payload as MedalRankUserInfo
                val roomId = rankUser.roomId
                val detailFragment = (it.owner as MedalDetailFragment)
                // A null or blank room id opens the user's profile. With a room id, a live user's
                // room is entered and a user who is not live gets a toast.
                if (roomId.isNullOrBlank()) {
                    Analytics.logEvent("medal_rank_userhead_from_homepage")
                    detailFragment.requireContext().let { context ->
                        ChatRoomHub.openUserProfile(context, rankUser.userId, null, 28)
                    }
                } else {
                    if (rankUser.live) {
                        with(detailFragment.requireActivity()) {
                            // The blank check above has already excluded a null roomId, so the !!
                            // cannot fail here.
                            RoomLauncher.enterRoom(this, rankUser.roomId!!, null, null, null, null, null, 1020)
                        }
                    } else {
                        AppUtils.postShortToastRes(2131887237)
                    }
                }
            }
        }

        // Kind 17 records the tapped picture as selected before choosing a path, so the picture
        // list opens at that picture.
        17 -> (((target as PhotoGridAdapter).listener as ValueHolder?)?.let {
            val userPicture = payload as UserPicture
            val imageUrl = userPicture.pictureUrl
            with(it.value as PhotosGridWidget) {
                this.selectedPictureUrl = imageUrl
                val moreButton = binding.btnMore as ImageButton
                // The more button's visibility decides the path. When it is visible, the full
                // picture list opens if the photos are loaded, and a load starts if they are not.
                // When it is hidden, the current pictures are posted again as a picture event.
                if (moreButton.visibility == View.VISIBLE) {
                    val photosViewModel = viewModel
                    if (photosViewModel.isLoaded) {
                        PictureLauncher.openPictureList(
                            this.context,
                            viewModel.getPictureUrls(),
                            this.selectedPictureUrl, !viewModel.isCurrentUser(), true
                        )
                    } else {
                        // LOADING is posted before the load block is launched on the main
                        // dispatcher through the app-wide scope.
                        photosViewModel.loadState.postValue(LoadState.LOADING)
                        CoroutineLauncher.launch(
                            AppCoroutineScope.instance, MainDispatcher.dispatcher, null, LoadPhotosBlock(photosViewModel, null), 2
                        )
                    }
                } else viewModel.apply {
                    pictureEvent.postValue(pictures.value)
                }
                // The event name depends on whether the album belongs to the current user.
                if (viewModel.isCurrentUser()) {
                    Analytics.logEvent("album_view_big_photo_self")
                } else {
                    Analytics.logEvent("album_view_big_photo_others")
                }
            }
        })

        // Kind 18 opens the medal's related URL as it is, even when it is null.
        18 -> (target as MedalDetailOwnedPopupFragment).requireContext().let { context ->
            val linkUrl = (payload as UserMedal).relateUrl
            WebLauncher.open(12, context, linkUrl)
        }

        // Kind 19 requires a related URL, and the !! throws when the medal item has none.
        19 -> ((target as TextView).context).let { context ->
            WebLauncher.open(12, context, (payload as UserOwnMedalItem).relateUrl!!)
        }

        // Kind 20 treats payload as the room id string. The reward dialog is dismissed before the
        // room is entered with the clicked view's context.
        20 -> {
            (target as NewUserRewardDialog).dismiss()
            ((input as View).context).let { context ->
                RoomLauncher.enterRoom(
                    context,
                    payload as String, "new_user_reward",
                    null,
                    null,
                    null,
                    null,
                    760
                )
            }
            Analytics.logEvent("r_reception_join_reception_room", "type", "3")
        }

        // Kind 21 forwards the gift to a nested ViewActionLambda stored as the adapter's listener.
        // That instance receives the gift as its input, which is what kind 22 reads.
        21 -> ((target as ClickableListAdapter).listener as ViewActionLambda?)?.invoke(payload as ReceivedGiftSummary)
        22 -> {
            // In kind 22, input is the clicked gift and payload is the gift-wall activity.
            val receivedGift = input as ReceivedGiftSummary
            ((target as ActivityGiftAdapter).listener as FragmentHolder?)?.let { holder ->
                val giftActivity = payload as ActivityPrinoLiaInfo
                val fragment = holder.fragment as PrinoLiaFragment
                // A gift with quantity zero or less opens the activity page while the activity is
                // in progress. For example, quantity 0 during the activity opens the page, but
                // quantity 0 after it ended, or quantity 3 at any time, shows the detail dialog.
                if (receivedGift.quantity <= 0 && giftActivity.isInProgress()) {
                    fragment.context?.let { context ->
                        giftActivity.activityUrl?.let {
                            // With no activity URL, nothing opens, but the event below is still
                            // logged.
                            WebLauncher.open(12, context, it)
                        }
                    }
                    Analytics.logEvent("gift_wall_activity_not_lightup_gift_click")
                } else {
                    // The detail dialog needs the fragment's activity and a manager that has not
                    // saved state. Otherwise the tap is dropped.
                    fragment.activity?.supportFragmentManager?.let { fragmentMgr ->
                        if (!fragmentMgr.isStateSaved) {
                            GiftDetailDialog().apply { giftSummary = receivedGift }.show(fragmentMgr, null)
                        }
                    }

                }
            }
        }

        23 -> ((target as ClickableListAdapter).listener as OwnerHandler?)?.let {
            (payload as ShareChannelItem).key.let { tag ->
                val content = it.owner as ShareDialogFragment
                // The QR code and copy-link actions leave the share sheet open.
                var dismissAfterClick = true
                // Kind 23 records a channel number with selectChannel for each known key before
                // acting. An unknown key only dismisses the sheet.
                when (tag) {
                    "copy_link" -> {
                        // The clipboard service is looked up by name and used only when it is a
                        // ClipboardManager. The toast is shown only after a successful copy.
                        content.activity?.getSystemService("clipboard")?.let {
                            if (it is ClipboardManager) {
                                it.setPrimaryClip(
                                    ClipData.newPlainText(
                                        "copyLink",
                                        (content.shareUrl())
                                    )
                                )
                                AppUtils.postShortToastRes(2131886432)
                            }
                        }
                        content.selectChannel(5)
                        dismissAfterClick = false
                    }
                    "whatsApp" -> {
                        content.selectChannel(2)
                        // Each app channel passes a package name to shareToApp. The others channel
                        // passes null and leaves the choice to the user.
                        content.shareToApp("com.whatsapp")
                        Analytics.logEvent("share_click_whatsapp")
                    }
                    "facebook" -> {
                        content.selectChannel(1)
                        val urlToShare: String = content.shareUrl()
                        val quoteText = content.shareText()
                        // The share link content uses the share URL as its link and the share text
                        // as its quote.
                        ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(urlToShare))
                            .setQuote(quoteText).build().let {
                                ShareDialog.show(content, it)
                            }
                        Analytics.logEvent("share_click_facebook")
                        // Both listeners are called right after the dialog is shown, without
                        // waiting for any share result.
                        content.onShareFinished?.invoke()
                        content.facebookShareListener?.invoke()
                    }
                    "twitter" -> {
                        content.selectChannel(3)
                        content.shareToApp("com.twitter.android")
                        Analytics.logEvent("share_click_twitter")
                    }
                    "others" -> {
                        content.selectChannel(4)
                        content.shareToApp(null)
                        Analytics.logEvent("share_click_others")
                    }
                    "viya_friends" -> {
                        content.selectChannel(0)
                        // The custom button listener is optional, so this channel may only record
                        // the selection and dismiss.
                        content.customButtonClickListener?.onCustomButtonClick()
                    }
                    "qr_code" -> {
                        content.selectChannel(6)
                        // When the image view's tag is true, the already prepared QR layout is
                        // just made visible. Any other tag, or a missing binding, posts a toast
                        // and calls showQrCode.
                        if (content.binding?.let { (it.image as ImageView).tag == true } ?: false) {
                            (content.binding?.clQRCode as ConstraintLayout?)?.visibility = View.VISIBLE
                        } else {
                            AppUtils.postShortToastRes(2131886508)
                            content.showQrCode()
                        }
                        dismissAfterClick = false
                    }
                }
                if (dismissAfterClick) {
                    content.dismiss()
                }
            }
        }

        // Kind 24 calls the function stored in the ValueHolder with the gift and the clicked view.
        // The unchecked cast only checks that the value is a two-argument function, not its
        // parameter types.
        24 -> ((target as ClickableListAdapter).listener as ValueHolder?)?.let {
            (payload as ReceivedGiftSummary).let { it1 ->
                @Suppress("UNCHECKED_CAST")
                (it.value as (ReceivedGiftSummary, View) -> Any?).invoke(
                    it1,
                    input as View
                )
            }
        }

        25 -> {
            val view = input as View
            // Kind 25 does nothing but log the click when the current uid is null.
            LocalUserRepository.getCurrentUid()?.let {
                // A couple relation on the loaded user info opens the hut for the current uid.
                // Missing user info or no relation opens the fallback web page.
                if (((target as MineFragment).mineViewModel.userInfoLiveData.value as UserInfo?)?.getCoupleRelation() != null) {
                    CoupleHutLauncher.open(view.context, it)
                } else {
                    WebLauncher.open(12, view.context, ServerUrls.cNotSellaRixUrl)
                }
                AppPreferences.instance!!.apply {
                    val mainTabClickedBadgeKeys =
                        getStringSet("func_new_for_clicked") ?: mutableSetOf()
                    // Key "1" is written into the clicked set only once, and later taps skip the
                    // write. The item's indicator is cleared on every tap.
                    if (("1" !in mainTabClickedBadgeKeys)) {
                        mainTabClickedBadgeKeys.add("1")
                        putStringSet(
                            "func_new_for_clicked",
                            mainTabClickedBadgeKeys
                        )
                    }
                }
                (payload as MineSettingItem).setIndicator(0, false)
            }
            Analytics.logEvent("m_couple_hut_click")
        }

        26 -> {
            // Kind 26 opens the store, records the latest prop id when one is known, and hides the
            // red dot. The binding may be null, and then the dot is left alone.
            StoreLauncher.openStore((input as View).context)
            ((target as MineFragment).mineViewModel.latestPropId.value as Long?)?.let {
                AppPreferences.instance!!.putLong(it, "latest_prop")
            }
            // The red dot is the one the Me tab shows for a new prop (its bubble's h).
            ((target as MineFragment).binding as app.binding2.FragmentMineBinding?)?.bubble?.h?.visibility = View.GONE
        }

        27 -> {
            // Kind 27 sets the first-click flag before opening the return reward page.
            AppPreferences.instance!!.putBoolean("return_first_click_return_item", true)
            WebLauncher.open(12, (target as MineFragment).requireContext(), ServerUrls.cReturnRewardUrl)
            AnalyticsEvent("m_return_gift_click", 7).apply {
                // The code is the string form of the entry view's tag, which is "null" when no tag
                // is set.
                putString("code", (payload as MineBinding).returnGiftEntry.tag.toString())
                Analytics.logEvent(this)
            }
        }

        28 -> ((target as TabPagerBinding).tabLayout.selectedTabPosition.let { position ->
            val blessingDialog = (payload as BlessingDialog)
            // Only tab positions 0 and 1 map to list fragments, found by the tags "f0" and "f1".
            // Any other position, or a missing or differently typed fragment, leaves the blessing
            // selection unchanged.
            when (position) {
                0 -> blessingDialog.childFragmentManager.findFragmentByTag("f" + 0) as? BlessingListFragment
                1 -> blessingDialog.childFragmentManager.findFragmentByTag("f" + 1) as? BlessingListFragment
                else -> null
            }
        }?.let { (payload as BlessingDialog).onBlessingSelected(it.currentSelection()) })

        else -> ((target as BlessingListFragment).let {
            // The default branch anchors the popup at the binding's fifth blessing text and fills
            // it with the fragment's greeting list.
            BlessingPopup(
                it.requireActivity(),
                (payload as BlessingBinding).tvBlessingFive,
                it.greetingList
            )
        }).show(null)
    } }
}
