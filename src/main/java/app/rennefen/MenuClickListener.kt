/*
 * Routes every click on the views it is attached to through one View.OnClickListener, where the
 * integer kind chosen at construction selects a branch and each branch casts target and extra to
 * the types it expects before acting on them. Data flows one way: the branch reads state from its
 * target (adapters, fragments, view bindings, view models or singletons), then dismisses popups,
 * toggles checkboxes, launches coroutines, starts audio or invokes a stored callback. The listener
 * keeps no state of its own, and a kind paired with the wrong target or extra type throws
 * ClassCastException only when the view is clicked.
 */
package app.rennefen

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import com.tencent.qcloud.tim.uikit.component.AudioPlayer
import app.audio.PlayCompletionListener
import app.banner2.BannerData
import app.binding.ActivityWebBinding
import app.adapter.SwitchedFunction2
import app.chat3.QuickActionClickListener
import app.chat.holder.MultiTypeMsgHolder
import app.chat.holder.SystemNoticeHolder
import app.chat.holder.UserEnterMessageHolder
import ui.ChatLogHelper
import ui.MessageItem
import app.chatroom.calculator.TaggedCallback
import app.chatroom.mute.disableUserSendMessageCoroutine
import app.chatroom.mute.enableUserSendMessageCoroutine
import app.chatroom.mute.MuteDurationDialogFragment
import app.chatroom.mute.OptionClickCallback
import app.chatroom.ui.RoomMusicFragment
import app.chat.holder.VoiceMessageHolder
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import app.createroom.ui.CreateRoomDispatcher
import app.ui.dispatch3.AnalyticsEvent
import app.selrilio.SelriLioDispatcher
import app.telrono.NamingGuideDialogFragment
import app.telrono.sendNamingGiftCoroutine
import prinolia.UserInfoViewModel as NamingUiState
import app.invite.mic.InviteOnSeatDialog
import app.menu2.MenuItem2 as PopupMenuItem
import app.music.select.MusicAddFragment
import app.music.select2.MusicSelectAdapter
import app.music2.MusicPlayerManager
import music.MusicInfo
import app.musicplaylist.MusicPlaylistFragment
import app.option.OptionItem
import app.photowall.PhotoWallRawLineComponent
import app.alphabet.CheckInCallback
import app.popup.SelectItemData
import app.popup.ItemData
import app.dispatch3.CallbackAdapter
import app.session.UniqueIdOrderFragment
import app.prop.store.MultiTypeAdapter as ConveneListAdapter
import app.room.adapter2.RoomInviteDialog as RecommendListDialog
import app.report2.ReasonAdapter
import app.report2.ReportReason
import ui.sectionlist.SectionedAdapter as ProfileTagsAdapter
import ui.sectionlist.CommentGroup as TagSection
import app.layout2.TagViewHolder
import app.room.convene.ConveneCallback
import app.room.state.ResetTask
import roomstate.RoomState
import app.seat.SeatsViewModel
import app.treasurebox.rank.MultiCallbackHandler
import app.ui.binding.InviteOnSeatBinding
import app.ui.binding.MusicSearchBinding
import app.ui.binding.MusicSelectBinding
import app.ui.binding.MuteDurationBinding
import app.ui.binding.RecommendListFetch
import app.ui.bridge.AnimatorCallbackAdapter
import app.util2.AppUtils
import com.telvilia.appbase.repository.country.model.CountryInfo as CountryItem
import chatroom.message.ChatRoomMessage
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import com.telvilia.appbase.repository.prop.proto.UniqueIdOrder
import com.telvilia.chatroom.repository.room.proto.RoomConveneInfo
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.widget.widget.ui.BackgroundPageAdapterHolder
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.tencent.qcloud.tim.uikit.component.SelectionActivity
import store.MultiItemAdapter
import kotlin.jvm.functions.Function4

// Shared click listener; kind selects which target/extra pair is handled
class MenuClickListener(val target: Any?, val kind: Int, val extra: Any?) : View.OnClickListener {

    /**
     * Kinds 0 through 21 have their own branch, and any other value falls to the popup-menu branch
     * at the end.
     */
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                // The popup is dismissed and its reference on the host cleared before the item's
                // action runs, so the host holds no stale popup while the action executes.
                val holder = this.target as MenuPopupHost
                val popup = holder.popup as QMUIPopup?
                popup?.dismiss()
                holder.popup = null
                val item = this.extra as MenuItem2
                item.onClick.invoke()
            }
            1 -> {
                val tagsAdapter = this.target as ProfileTagsAdapter
                if (tagsAdapter.listener != null) {
                    val attachedView = this.extra as RecyclerView.ViewHolder
                    // The flat adapter position is split into a section index and an offset inside
                    // that section. Both are bounds-checked against the section list and the
                    // section's child count before the stored callback is invoked, so a click on
                    // an out-of-range position does nothing.
                    val position = tagsAdapter.getSectionForPosition(attachedView.adapterPosition)
                    val groupPosition = tagsAdapter.getItemOffsetInSection(position, attachedView.adapterPosition)
                    if (position >= 0) {
                        val data = tagsAdapter.items
                        if (position < data.size && groupPosition >= 0 && groupPosition < (data[position] as TagSection).childrenCount) {
                            val listener = tagsAdapter.listener!!
                            val callback = listener.target as Function4<Any?, Any?, Any?, Any?, Any?>
                            callback.invoke(tagsAdapter, attachedView as TagViewHolder, position, groupPosition)
                        }
                    }
                }
            }
            2 -> {
                val bannerAdapter = this.target as BackgroundPageAdapterHolder
                // With no banner listener set, the click is ignored and extra is never cast.
                val listener = bannerAdapter.onBannerClickListener
                if (listener != null) {
                    val dispatch = this.extra as BannerData
                    listener.onClick(dispatch)
                }
            }
            3 -> {
                val fragment = this.target as MuteDurationDialogFragment
                // With an empty duration list nothing happens and the dialog stays open.
                if (!fragment.durations.isEmpty()) {
                    val spinner = this.extra as MuteDurationBinding
                    val selectedIndex = spinner.wheelView.currentItem
                    val scope = AppCoroutineScope
                    // Wheel index 0 lifts the restriction, and index i > 0 maps to durations[i -
                    // 1]. For example, with durations [60, 300] and index 2 the restriction lasts
                    // 300 seconds. When there is no room id, no coroutine is launched, but the
                    // analytics event is still logged and the dialog still closes.
                    if (selectedIndex == 0) {
                        val liveData = fragment.getViewModel()
                        val roomId = RoomState.roomStore.roomState.roomId
                        if (roomId != null) {
                            CoroutineLauncher.launch(scope) { enableUserSendMessageCoroutine(roomId, liveData) }
                        }
                        Analytics.logEvent("restrict_dialog_confirm", "type", "0")
                    } else {
                        val liveData = fragment.getViewModel()
                        val ranges = fragment.durations
                        val durationSeconds = ((ranges[selectedIndex - 1]) as Number).toInt()
                        val roomId = RoomState.roomStore.roomState.roomId
                        if (roomId != null) {
                            CoroutineLauncher.launch(scope) { disableUserSendMessageCoroutine(roomId, liveData, durationSeconds) }
                        }
                        val event = AnalyticsEvent("restrict_dialog_confirm", 7)
                        event.putString("type", ((fragment.durations[selectedIndex - 1]) as Number).toInt().toString())
                        Analytics.logEvent(event)
                    }
                    fragment.dismiss()
                }
            }
            4 -> {
                val adapter = this.target as ConveneListAdapter
                val current = adapter.state as RoomConveneInfo?
                val selected = this.extra as RoomConveneInfo
                // The callback fires only when the clicked entry is not equal to the adapter's
                // current state, so clicking the already-current entry does nothing.
                if (current != selected) {
                    val callback = adapter.extra as ConveneCallback?
                    callback?.invoke(selected)
                }
            }
            5 -> {
                val component = this.target as PhotoWallRawLineComponent
                // Clicks are counted on the component to detect a double tap. The first click
                // schedules the reset task for 500 ms later, and a second click before that delay
                // scrolls the web view to the top.
                component.state++
                val handler = component.handler as Handler
                val task = component.resetTask as ResetTask
                if (component.state == 1) {
                    handler.postDelayed(task, 500L)
                }
                // The pending reset is removed and the counter zeroed here, so a third click
                // starts a new cycle.
                if (component.state >= 2) {
                    handler.removeCallbacks(task)
                    val adapter = this.extra as TaggedCallback
                    (adapter.target as ActivityWebBinding).webView.scrollTo(0, 0)
                    if ((Analytics as Any?) == null) {
                        throw UninitializedPropertyAccessException("analyticsCallback")
                    }
                    AnalyticsEvent("h5_page_top_click", 7).report()
                    component.state = 0
                }
            }
            6 -> {
                val fragment = this.target as RoomGiftPanelFragment
                // The candidate list starts with the adapter items whose userId equals the
                // adapter's selected user id.
                val selected = ArrayList<Any?>(fragment.selectAdapter.items.filter { (it as ItemData).userId == fragment.selectAdapter.selectedUserId })
                // A null current selection compares unequal to 2 and then passes the null check
                // below, so it takes the path that also adds viewModel.selectedItem. Send types 2
                // and 3 skip that extra user and use only the filtered list.
                if (fragment.viewModel.selectItem.value?.sendType != 2) {
                    val current = fragment.viewModel.selectItem.value as SelectItemData?
                    if (current == null || current.sendType != 3) {
                        val user = fragment.viewModel.selectedItem
                        if (user != null) {
                            selected.add(user)
                        }
                        // An empty candidate list clears the selection instead of posting an empty
                        // one, and the early return keeps the fallback branch below from running.
                        if (selected.isEmpty()) {
                            fragment.viewModel.clearSelectItem()
                        } else {
                            fragment.viewModel.postSelectItem(SelectItemData(1, selected as List<ItemData>))
                        }
                        return
                    }
                }
                if (selected.isEmpty()) {
                    fragment.viewModel.clearSelectItem()
                } else {
                    // This path stores the list it just checked as the selection.
                    fragment.viewModel.postSelectItem(SelectItemData(1, selected as List<ItemData>))
                }
            }
            7 -> {
                val adapter = this.target as app.alphabet.MultiTypeAdapter
                val callback = adapter.secondaryData as TaggedCallback?
                if (callback != null) {
                    val dispatch = this.extra as UniqueIdOrder
                    val id = dispatch.id
                    val context = (callback.target as UniqueIdOrderFragment).context
                    // If the fragment has no context, or the service is not a ClipboardManager,
                    // nothing is copied, but the toast below is still shown.
                    val manager = (context?.getSystemService("clipboard") as? ClipboardManager)
                    manager?.setPrimaryClip(ClipData.newPlainText("Label", id.toString()))
                    AppUtils.postShortToastRes(2131886430)
                }
            }
            8 -> {
                val callback = this.target as OptionClickCallback
                val dispatch = this.extra as OptionItem
                callback.invoke(dispatch.key)
            }
            9 -> {
                val activity = this.target as SelectionActivity
                // The activity stays open only when this condition holds and the clicked item
                // equals the resource string below; otherwise any click closes it.
                if (activity.c == 1 && TextUtils.isEmpty(activity.b.text.toString())) {
                    val warnText = activity.resources.getString(2131887291)
                    val item = this.extra as String
                    if (item == warnText) {
                        AppUtils.showShortToast("Please enter nickname")
                        return
                    }
                }
                activity.finish()
            }
            10 -> {
                val adapter = this.target as app.alphabet.MultiTypeAdapter
                val callback = adapter.secondaryData as CheckInCallback<CountryItem?>?
                if (callback != null) {
                    val dispatch = this.extra as CountryItem
                    callback.onCheckInSelected(dispatch)
                }
            }
            11 -> {
                val fragment = this.target as NamingGuideDialogFragment
                val selfInfo: NamingUiState = fragment.userInfoViewModel
                val userId = selfInfo.userId
                if (userId != null) {
                    val uid = userId.toLong()
                    val vm = fragment.namingViewModel
                    val gift = this.extra as NamedGiftSummary
                    val currentNamed = vm.giftSummary.value as NamedGiftSummary?
                    if (currentNamed != null) {
                        val giftId = currentNamed.giftId
                        // The count to send is 1 for a lit-up gift. Otherwise it is the naming
                        // demand minus the current count, clamped to at least 1: demand 10 with
                        // count 7 gives 3, and count 12 gives -2, which becomes 1. A null count
                        // also gives 1.
                        val nameId = if (gift.isLightUp) {
                            1L
                        } else {
                            val required = gift.namingDemand
                            val currentValue = vm.currentGiftCount.value as Number?
                            if (currentValue != null) {
                                val remaining = required - currentValue.toLong()
                                if (remaining < 1L) 1L else remaining
                            } else 1L
                        }
                        // The gift id comes from the view model's current summary, while the
                        // clicked gift supplies the demand and the lit-up flag. Nothing is sent
                        // when the user id or the current summary is null.
                        CoroutineLauncher.launch(vm.viewModelScope) {
                            sendNamingGiftCoroutine(uid = uid, numberOfGiftsToSend = nameId, giftId = giftId, viewModel = vm, gift = gift) }
                    }
                }
            }
            12 -> {
                val adapter = this.target as ReasonAdapter
                val item = this.extra as ReportReason
                adapter.onItemClick.invoke(item)
            }
            13 -> {
                val openCount = InviteOnSeatDialog.argsCache
                val binding = this.target as InviteOnSeatBinding
                // The checkbox is flipped by hand, and the new value is copied into the dialog's
                // view model so the two stay in step.
                val wasChecked = binding.cbCheck.isChecked
                val newChecked = !wasChecked
                binding.cbCheck.isChecked = newChecked
                val dialog = this.extra as InviteOnSeatDialog
                dialog.getViewModel().checked = newChecked
                // The label gets the first color when the box has just become checked and the
                // second color when it has just been cleared.
                val dialogBinding = dialog.binding as InviteOnSeatBinding?
                dialogBinding?.tvCheckLabel?.setTextColor(
                    if (!wasChecked) Color.parseColor("#2AB6AD") else Color.parseColor("#616161"))
            }
            14 -> {
                val holder = this.target as VoiceMessageHolder
                val player = AudioPlayer.instance
                val mediaPlayer = player.mediaPlayer
                // Any audio already playing is stopped instead of this message starting, even when
                // the playing audio belongs to a different message.
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    player.stopPlay()
                } else {
                    val item = this.extra as MessageItem
                    if (TextUtils.isEmpty(item.dataPath)) {
                        AppUtils.showShortToastRes(2131886508)
                    } else {
                        // For self-sent messages the animated play icon is rotated by 180 degrees
                        // before the animation starts.
                        holder.playIcon.setImageResource(2131233008)
                        if (item.isSelf) {
                            holder.playIcon.rotation = 180.0f
                        }
                        val drawable = holder.playIcon.drawable as AnimationDrawable
                        drawable.start()
                        item.timMessage?.setLocalCustomInt(1)
                        // 8 is View.GONE, which hides the unread dot once playback begins.
                        holder.unreadDot.setVisibility(8)
                        val path = item.dataPath
                        // The path and the completion callback are stored on the shared player
                        // before the MediaPlayer is created. That way the catch block below can
                        // reach player.callback even when setDataSource or prepare throws.
                        val callback = CreateRoomDispatcher(holder, drawable, item, 11)
                        player.path = path
                        player.callback = callback
                        try {
                            val mp = MediaPlayer()
                            player.mediaPlayer = mp
                            mp.setDataSource(path)
                            mp.setOnCompletionListener(PlayCompletionListener(player))
                            mp.prepare()
                            mp.start()
                        } catch (e: Exception) {
                            ChatLogHelper.logException("startPlay failed", e)
                            AppUtils.showShortToast("file error")
                            val mp = player.mediaPlayer
                            if (mp != null) {
                                mp.release()
                                player.mediaPlayer = null
                            }
                            player.callback?.q(false)
                            player.mediaPlayer = null
                        }
                    }
                }
            }
            15 -> {
                val binding = this.target as MusicSelectBinding
                // The toggle runs before the state is read, so checked holds the box's new value.
                binding.checkBox.toggle()
                val checked = binding.checkBox.isChecked
                val fragment = this.extra as MusicAddFragment
                val adapter: MusicSelectAdapter = fragment.adapter
                // Checking selects every item, while unchecking clears the selection and refreshes
                // the whole list. The selected count is updated in both cases.
                if (checked) {
                    adapter.selectAll()
                    fragment.updateSelectedCount()
                    Analytics.logEvent("r_music_add_select_all")
                } else {
                    adapter.selectedItems.clear()
                    adapter.notifyDataSetChanged()
                    fragment.updateSelectedCount()
                }
            }
            16 -> {
                val binding = this.target as RecommendListFetch
                val wasChecked = binding.checkBox.isChecked
                val newChecked = !wasChecked
                binding.checkBox.isChecked = newChecked
                val dialog = this.extra as RecommendListDialog
                dialog.getViewModel().checked = newChecked
                val dialogBinding = dialog.binding as RecommendListFetch?
                dialogBinding?.checkLabel?.setTextColor(
                    if (!wasChecked) Color.parseColor("#2AB6AD") else Color.parseColor("#A8A8A8"))
            }
            17 -> {
                val binding = this.target as MusicSearchBinding
                // This works like kind 15 for the playlist screen, but uses the fragment's own
                // post-refresh hook and a different analytics event.
                binding.cbSelectAll.toggle()
                val checked = binding.cbSelectAll.isChecked
                val fragment = this.extra as MusicPlaylistFragment
                val adapter: MusicSelectAdapter = fragment.adapter
                if (checked) {
                    adapter.selectAll()
                    fragment.handleAfterNotify()
                    Analytics.logEvent("r_music_del_select_all")
                } else {
                    adapter.selectedItems.clear()
                    adapter.notifyDataSetChanged()
                    fragment.handleAfterNotify()
                }
            }
            18 -> {
                val adapter = this.target as MultiItemAdapter
                val dispatcher = adapter.callbackHandler as MultiCallbackHandler?
                if (dispatcher != null) {
                    val item = this.extra as MusicInfo
                    val fragment = dispatcher.owner as RoomMusicFragment
                    val session = RoomState.configHolder
                    // The player singleton is created lazily with double-checked locking, so two
                    // concurrent first clicks cannot create two instances.
                    if (MusicPlayerManager.instance == null) {
                        synchronized(MusicPlayerManager::class.java) {
                            if (MusicPlayerManager.instance == null) {
                                MusicPlayerManager.instance = MusicPlayerManager()
                            }
                        }
                    }
                    val playerMgr = MusicPlayerManager.instance!!
                    // Equality with the playing item decides whether this click controls the
                    // current track or starts a new one.
                    if (playerMgr.playingMusic == item) {
                        val playMode = playerMgr.getPlayStatus()
                        // Status 1 pauses. Status 2 resumes and shows a toast when the user is not
                        // on a seat. Statuses 0 and 3 replay the item, and any other status does
                        // nothing.
                        if (playMode != 0) {
                            if (playMode == 1) {
                                session.pauseMusic()
                                return
                            }
                            if (playMode == 2) {
                                session.resumeMusic(false)
                                if (!(fragment.seatsViewModel.value as SeatsViewModel).isUserOnSeat()) {
                                    AppUtils.postShortToastRes(2131888152)
                                }
                                return
                            }
                            if (playMode != 3) return
                        }
                        fragment.playMusic(item)
                    } else {
                        fragment.playMusic(item)
                    }
                }
            }
            // Kinds 19 to 21 pass the clicked chat message to the holder's stored quick-action
            // listener. Each holder keeps that listener in a differently named field.
            19 -> ((this.target as MultiTypeMsgHolder).onButtonClick as QuickActionClickListener).invoke(this.extra as ChatRoomMessage)
            20 -> ((this.target as SystemNoticeHolder).clickListener as QuickActionClickListener).invoke(this.extra as ChatRoomMessage)
            21 -> ((this.target as UserEnterMessageHolder).extra as QuickActionClickListener).invoke(this.extra as ChatRoomMessage)
            else -> {
                // This handles the PopupWindow variant of kind 0: dismiss the popup, clear the
                // delegate, then run the item's action.
                val holder = this.target as CallbackAdapter
                val pw = holder.delegate as PopupWindow?
                pw?.dismiss()
                holder.delegate = null
                val dispatch = this.extra as PopupMenuItem
                dispatch.onClick.invoke()
            }
        }
    }
}
