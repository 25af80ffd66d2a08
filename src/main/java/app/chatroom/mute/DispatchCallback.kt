/*
 * Routes one shared callback type to many unrelated UI handlers, choosing the handler by the
 * integer kind captured at construction. Each instance holds an owner object, a kind and a
 * payload, and invoke casts owner and payload to the types that branch expects before acting. The
 * argument passed to invoke matters only to some branches (paging load states, lists, clicked
 * views, theme results); the rest act on the captured payload alone. Callers must pair each kind
 * with an owner and payload of matching types, because a mismatch fails at the cast when invoke
 * runs, not when the instance is built.
 */
package app.chatroom.mute

import app.userprofile.ProfilerActionCallback as LoginCallback
import analytics.Analytics
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.TabTextColors
import binding.MuteRecordListBinding
import app.ui.binding.RoomSeatPanelBinding as RelationRemoveBinding
import app.ui.binding.RoomGiftTabsBinding as StoreBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.i_2
import com.google.common.util.concurrent.d_2
import com.telvilia.appbase.repository.family.proto.FamilySimple
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.friend.proto.FriendUser
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.rank.proto.RankInfo
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.version.proto.AppVersionInfo
import com.telvilia.appbaseui.business.top3.Top3RankingUserView
import com.telvilia.appbaseui.dialog.MultiEditTextDialog
import com.telvilia.chatroom.repository.belrilor.proto.ValnoToBroadcastEvent
import com.telvilia.chatroom.repository.belrilor.proto.BelriLorBroadcastEvent
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomMessageDisableRecord
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.obvania.components.valnoto.ValnoToBroadcastContent
import com.telvilia.selmeria.module.obvania.components.belrilor.BelriLorBroadcastContent
import app.syvidor.edit.GiftAdapter as RoomGiftGridAdapter
import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment
import com.telvilia.vgo.module.relation.couple.select.CpSelectActivity
import com.telvilia.vgo.module.store.widget.PropPackageBarView
import com.telvilia.widget.widget.view.VImageView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.contactselect.ContactSelectAction
import app.contactselect.StoreSendType
import chat.DialogOkListener as ClickActionWrapper
import dialogbinding.MultiEditBinding
import app.action.ActionDialog
import dialogs.AppUpdateDialog
import dialogs.DialogAction
import dispatch.HandlerDispatcher
import app.ui.dispatch3.AnalyticsEvent
import Vc.FamilyMemberViewHolder as FamilySimpleViewHolder
import app.analytics3.FamilyNavigator
import app.chatroom.calculator.TaggedCallback as FamilyRankItemClick
import app.webcache.DelegatingCallback as FriendRemoveCallback
import app.friend.sysmsg.SimpleSysMsgViewHolder as FriendRequestViewHolder
import app.friend.list.FriendListFragment
import app.friend.list.FriendViewHolder as FriendSearchViewHolder
import app.friend.list.FriendListViewHolder as FriendViewHolder
import app.syvidor.edit.GiftAdapter as GiftGridAdapter
import app.prop.store.MultiTypeAdapter as InviteUserAdapter
import inviteseat.InviteSeatListener
import app.invite.InviteUser
import keyboard.KeyboardUtils as KeyboardUtil
import app.family.credit.MultiTypeAdapter as BaseItemAdapter
import app.room.role.RoomUserRole as ListState
import app.log.LogUtil as Logger
import login.PasswordBinding
import app.main.MainTabsFragment
import app.cache.key.ChatRoomHub as ActivityLauncher
import androidx.paging.LoadState.Error as PageLoadError
import androidx.paging.CombinedLoadStates as PageLoadStates
import androidx.paging.LoadState.NotLoading as PageNotLoading
import profilecard.UserCardFragment
import app.prop.recycler.PropDialogAction as PropBagAction
import app.prop.recycler.PropRenewalFragment as PropBagFragment
import app.prop.recycler.PropDialogAction
import app.ranking.top3.Top3RankingUiInfo as TopRankUser
import app.login.phone.InitPasswordFragment
import app.room.seat2.SeatQueueFragment as RelationRemoveFragment
import roomcallback.RoomPropCallback
import chatroom.topping.RoomSelectFragment as RoomPropDialog
import roomseat.SeatAdapter
import room.gift.RoomGiftTabsFragment as StoreFragment
import task.PendingTask
import task.TaskHandle
import app.home.NorsaTiaImageRunnable as ThemeRunnable
import app.trace.EventName as RegisterStep
import app.trace.UserBehaviorTrace as RegisterTracer
import app.alrato.StoreLauncher as UpdateNavigator
import app.util2.AppUtils
import util.UtilAction
import app.binding2.SecondaryInputBinding as FriendListBinding
import app.binding2.LotteryEntryBinding as MainTabsBinding
import app.chatroom.mute.RecordAdapter as MuteRecordAdapter
import app.chatroom.mute.RoomMessageDisablePagingFragment as MuteRecordListFragment
import viewbinding.UserCardBinding

/**
 * Implements Function1 so an instance can go wherever a (Any?) -> Unit lambda is expected; the
 * three fields are fixed at construction and read on every invoke.
 */
class DispatchCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?
) : Function1<Any?, Unit> {

    /**
     * Each numbered branch returns straight after its work; only the else branch reaches the end
     * of the when.
     */
    override fun invoke(arg: Any?) {

        // Any kind not listed here, including negative values, falls through to the lucky gift
        // branch. So the else branch must keep receiving a BelriLorBroadcastContent owner.
        when (kind) {
            0 -> {
                // A null onUserClick drops the click; the payload is cast only after that check,
                // so a wrong payload type surfaces only when a listener is set.
                val callback = (owner as MuteRecordAdapter).onUserClick
                if (callback != null) {
                    val record = payload as RoomMessageDisableRecord
                    callback.invoke(record.userId)
                }
                return
            }

            1 -> {
                val loadStates = arg as PageLoadStates
                val binding = owner as MuteRecordListBinding
                // finishRefresh runs when refresh reaches NotLoading and again in the Error case
                // below, so the refresh spinner stops on either outcome; while refresh is still
                // Loading neither call runs.
                if (loadStates.refresh is PageNotLoading) {
                    binding.refreshLayout.finishRefresh()
                }
                val refresh = loadStates.refresh
                // The empty view shows only for a finished, error-free refresh with zero adapter
                // items; a finished refresh with 0 rows shows it, while Loading or Error hides it
                // even with 0 rows.
                val showEmpty =
                    refresh is PageNotLoading && (payload as MuteRecordListFragment).adapter.itemCount == 0
                binding.emptyListView.visibility = if (showEmpty) View.VISIBLE else View.GONE
                if (refresh is PageLoadError) {
                    binding.refreshLayout.finishRefresh()
                }
                return
            }

            2 -> {
                // The adapter's callback is cast to the tagged callback type; a null callback
                // skips the whole branch.
                val listener = (owner as BaseItemAdapter).callback as FamilyRankItemClick?
                if (listener != null) {
                    val rank = payload as RankInfo
                    val rankFamilyInfo = rank.rankFamilyInfo
                    // Navigation needs both rankFamilyInfo and its id to be non-null; the id is
                    // converted with toLong before it is passed on.
                    if (rankFamilyInfo != null) {
                        val id = rankFamilyInfo.id
                        if (id != null) {
                            val familyId = id.toLong()
                            // The context comes from the listener's target, cast to
                            // FamilyRankingListFragment; requireContext throws if that fragment is
                            // no longer attached.
                            val localCtx = (listener.target as FamilyRankingListFragment).requireContext()
                            FamilyNavigator.openFamilyDetail(familyId, localCtx, "family_rank")
                        }
                    }
                }
                return
            }

            3 -> {
                val image = owner as ImageView
                val item = payload as UserCardFragment
                // image.tag works as a two-state toggle: a tag of 0 sends the pager to its end,
                // and any other tag, including a never-set null, sends it back to page 0.
                if (image.tag == 0) {
                    val viewPager2 = (item.binding as UserCardBinding?)?.viewPager
                    if (viewPager2 != null) {
                        val adapter = viewPager2.adapter
                        // ViewPager2 clamps currentItem to the last index, so setting itemCount
                        // lands on the last page: with 3 pages it ends on index 2. With no adapter
                        // it stays at 0.
                        viewPager2.currentItem = if (adapter != null) adapter.itemCount else 0
                    }
                    // The icon and the tag change together, so the tag read on the next click
                    // matches the image now shown.
                    image.setImageResource(2131232782)
                    image.tag = 1
                } else {
                    val viewPager2 = (item.binding as UserCardBinding?)?.viewPager
                    if (viewPager2 != null) {
                        viewPager2.currentItem = 0
                    }
                    image.setImageResource(2131232781)
                    image.tag = 0
                }
                return
            }

            4 -> {
                val localContext = (owner as UserCardFragment).requireContext()
                val u = payload as UserDto
                // Opens the shown user's profile with the same trailing arguments (null, 28) as
                // the friend-request avatar branch.
                ActivityLauncher.openUserProfile(localContext, u.id, null, 28)
                return
            }

            5 -> {
                (owner as HandlerDispatcher).handler.removeCallbacks(payload as d_2)
                return
            }

            6 -> {
                val list = arg as List<UserSpecialRelation>?
                val j = owner as PropBagFragment
                // hideLoading runs before the context check, so the loading indicator clears even
                // when the fragment has detached and the branch returns early.
                j.hideLoading()
                val localCtx = j.context ?: return
                // relation type 6 is checked before relation type 1
                val cpRelations = list?.filter { user -> user.relationType == 6 }
                // Any type 6 relation wins even if type 1 relations also exist: the dialog is
                // shown and the selection screen is never started.
                if (cpRelations != null && cpRelations.isNotEmpty()) {
                    // Button index 0 gets a PropDialogAction with a code (2 here, 3 in the last
                    // dialog) and index 1 a PropBagAction bound to the fragment, each wrapped in
                    // ClickActionWrapper with 5 and 6.
                    val onRulesClick = PropBagAction(j, 1)
                    val onOkClick = PropDialogAction(2)
                    val dialog = QMUIDialog.MessageDialogBuilder(localCtx)
                    dialog.setMessage(2131887745)
                    dialog.addAction(0, 2131886504, 0, ClickActionWrapper(5, onOkClick))
                    dialog.addAction(0, 2131886531, 1, ClickActionWrapper(6, onRulesClick))
                    dialog.create().show()
                } else {
                    val loverRelations = list?.filter { user -> user.relationType == 1 }
                    if (loverRelations != null && loverRelations.isNotEmpty()) {
                        val item = payload as UserPropItem
                        // The prop item travels as a ContactSelectAction extra under
                        // contact_select_action, and the fragment's resultLauncher gets the
                        // activity result.
                        val contactSelectAction = ContactSelectAction(StoreSendType.BAG_BIND_RELATION, item)
                        val intent = Intent(localCtx, CpSelectActivity::class.java)
                        intent.putExtra("contact_select_action", contactSelectAction)
                        j.resultLauncher.launch(intent)
                    } else {
                        // A null list, an empty list, or one with neither type 6 nor type 1
                        // entries ends here; same two-button layout as above, differing only in
                        // message and ok code.
                        val onRulesClick = PropBagAction(j, 1)
                        val onOkClick = PropDialogAction(3)
                        val dialog = QMUIDialog.MessageDialogBuilder(localCtx)
                        dialog.setMessage(2131887768)
                        dialog.addAction(0, 2131886504, 0, ClickActionWrapper(5, onOkClick))
                        dialog.addAction(0, 2131886531, 1, ClickActionWrapper(6, onRulesClick))
                        dialog.create().show()
                    }
                }
                return
            }

            7 -> {
                val context = (owner as FamilySimpleViewHolder).itemView.context
                val family = payload as FamilySimple
                // Uses the item view's context and passes null as the third argument, where the
                // ranking branch passes a source label.
                FamilyNavigator.openFamilyDetail(family.id, context, null)
                return
            }

            8 -> {
                val h = owner as RoomPropDialog
                // The loading indicator is shown before useProp starts; the RoomPropCallback built
                // from the dialog, 24 and the room receives the outcome.
                h.showLoading(false, null, null)
                val viewModel = h.viewModel
                val propInfo = h.propInfo
                // The RelatedRoomInfo payload is held through its RoomInfo type, and only its
                // roomId is sent with the prop.
                val item: RoomInfo = payload as RelatedRoomInfo
                val roomId = item.roomId
                viewModel.useProp(propInfo, RoomPropCallback(h, 24, item), roomId)
                return
            }

            9 -> {
                val context = (owner as Top3RankingUserView).context
                val userId = (payload as TopRankUser).userId
                return
            }

            10 -> {
                val list = arg as List<Any?>
                val j = owner as RelationRemoveFragment
                val binding = j.binding as RelationRemoveBinding?
                if (binding != null) {
                    binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    // The action button is updated only while micSeatLockData holds null; with any
                    // lock value it keeps its previous text, tag and enabled state.
                    if (j.roomViewModel.micSeatLockData.value == null) {
                        val selectAllButton = binding.tvBtn
                        // When the current user is already in the queue list the button gets its
                        // alternate text and a true Boolean tag.
                        if (RelationRemoveFragment.containsCurrentUser(list as List<com.telvilia.chatroom.repository.room.proto.SeatQueueUser>)) {
                            selectAllButton.isEnabled = true
                            selectAllButton.tag = true
                            selectAllButton.setText(2131888239)
                        } else if (j.seatQueueViewModel.queueStateLiveData.value?.isInQueue != true) {
                            selectAllButton.setText(2131888238)
                            selectAllButton.tag = false
                            selectAllButton.isEnabled = true
                        }
                    }
                    val localResources = j.getString(2131888264)
                    // The count fills the format placeholder as a string: a list of 3 users passes
                    // "3".
                    binding.countText.text = String.format(localResources, list.size.toString())
                    binding.tvClearQueue.isEnabled = list.isNotEmpty()
                    val state = payload as ListState
                    // Items are selectable for owners or admins; isAdmin is nullable, so null
                    // counts as not admin.
                    val selectable = state.isOwner || state.isAdmin == true
                    j.seatQueueAdapter.apply { inEditMode = selectable; setItems(list) }
                }
                return
            }

            11 -> {
                val seatAdapter = owner as SeatAdapter
                val listener = seatAdapter.onSeatClickListener
                // With a null listener the safe call skips the argument too, so the payload is
                // never cast.
                listener?.onSeatClick(payload as RoomSeatInfo)
                return
            }

            12 -> {
                val context = (owner as FriendRequestViewHolder).avatarView.context
                val u = payload as AddFriendSysMsg
                ActivityLauncher.openUserProfile(context, u.userAId, null, 28)
                return
            }

            13 -> {
                val context = (owner as FriendViewHolder).itemView.context
                val user = payload as FriendUser
                // The numeric friend id is passed as a string conversation id with the nickname;
                // the search view holder branch runs identical code and logs the same event.
                ActivityLauncher.startConversation(context, user.id.toString(), user.nickName, null, null)
                Analytics.logEvent("friend_list_chat")
                return
            }

            14 -> {
                // The confirm event is logged before any work, so it is recorded even if the
                // removal later fails.
                Analytics.logEvent("friend_batch_remove_conf_click", "type", "2")
                val fragment = owner as FriendListFragment
                fragment.showLoading(false, null, null)
                val viewModel = fragment.viewModel
                val callback = FriendRemoveCallback(fragment)
                // The payload set holds the selected friend ids; the fragment-wrapping callback
                // receives the removal result.
                val selectedIds = payload as Set<Long>
                viewModel.removeFriends(selectedIds, callback)
                return
            }

            15 -> {
                val binding = owner as FriendListBinding
                // Leaving selection mode: the search text is cleared, the normal bar replaces the
                // select bar and the search adapter's selection is emptied.
                binding.searchInput.setText(null)
                val fragment = payload as FriendListFragment
                fragment.setFilterVisible(true)
                binding.normalBar.visibility = View.VISIBLE
                binding.selectBar.visibility = View.GONE
                fragment.searchAdapter.selectedFriends.clear()
                binding.friendList.visibility = View.VISIBLE
                val friends = fragment.viewModel.fList.value as Collection<*>?
                binding.emptyViewFriends.visibility =
                    if (friends != null && !friends.isEmpty()) View.GONE else View.VISIBLE
                return
            }

            16 -> {
                val context = (owner as FriendSearchViewHolder).itemView.context
                val user = payload as FriendUser
                ActivityLauncher.startConversation(context, user.id.toString(), user.nickName, null, null)
                Analytics.logEvent("friend_list_chat")
                return
            }

            17 -> {
                val text = (owner as PasswordBinding).passwordInput as EditText
                // The keyboard is hidden first; the password text is read only after both trace
                // steps are sent.
                KeyboardUtil.hideKeyboard(text)
                val step = RegisterStep.TypeInInitPwdForReg
                val fragment = payload as InitPasswordFragment
                // The input timer's value goes onto the typed-in step before tracing, and that
                // step is traced ahead of the click step.
                step.param = fragment.inputTimer.snapshotAndReset()
                RegisterTracer.trackBehaviors(step)
                RegisterTracer.trackBehaviors(RegisterStep.ClickInitPwdForReg)
                val viewModelPhone = fragment.viewModel
                val password = text.text.toString()
                // LoginCallback wraps the fragment with code 2 to receive the setPassword result.
                viewModelPhone.setPassword(password, LoginCallback(fragment, 2))
                return
            }

            18 -> {
                val cancelButton = arg as View
                (owner as DialogAction).listener.onClick(cancelButton)
                (payload as ActionDialog).dismiss()
                return
            }

            19 -> {
                val dialog = owner as MultiEditTextDialog
                val listener = dialog.listener
                if (listener != null) {
                    // Only a non-null listener gets the text, read from the input at confirm time;
                    // the dialog is dismissed either way.
                    listener.onConfirm((payload as MultiEditBinding).input.text.toString())
                }
                dialog.dismiss()
                return
            }

            20 -> {
                val button = arg as View
                val appVersionInfo = owner as AppVersionInfo
                val forceUpdate = appVersionInfo.force
                val u = payload as AppUpdateDialog

                // A forced update logs one event; an optional one sends type from the source
                // argument, falling back to "1" when the bundle or value is missing, and pStr0 "1"
                // when autoShown is false or "2" when true.
                if (forceUpdate) {
                    Analytics.logEvent("h_force_renew_click")
                } else {
                    val event = AnalyticsEvent("recom_renew_click", 7)
                    val bundle = u.arguments
                    val source = bundle?.getString("source", "1") ?: "1"
                    event.putString("type", source)
                    event.putString("pStr0", if (!u.autoShown) "1" else "2")
                    Analytics.logEvent(event)
                }

                val link = appVersionInfo.downloadUrl
                // A non-blank downloadUrl opens through an ACTION_VIEW intent, and any exception
                // from parsing or starting it, such as no app to handle it, shows a toast instead;
                // a null or blank url goes to the app store.
                if (link != null && !link.isBlank()) {
                    try {
                        val uri = Uri.parse(appVersionInfo.downloadUrl)
                        u.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (e2: Exception) {
                        AppUtils.postShortToastRes(2131886546)
                    }
                } else {
                    UpdateNavigator.openAppStore(button.context, UtilAction(27))
                }
                return
            }

            21 -> {
                val adapter = owner as GiftGridAdapter
                // The adapter's callback is cast to the gift click listener and its type field to
                // String, passed on as the tab name; a null listener drops the click.
                val onItemClickListener = adapter.callback as RoomGiftGridAdapter.OnItemClickListener?
                if (onItemClickListener != null) {
                    val tabName = adapter.type as String
                    onItemClickListener.onGiftClick(payload as SysGiftDto, tabName)
                }
                return
            }

            22 -> {
                // A null invite listener drops the click without casting the payload.
                val listener = (owner as InviteUserAdapter).onInviteClick as InviteSeatListener?
                if (listener != null) {
                    listener.onUserClick(payload as InviteUser)
                }
                return
            }

            23 -> {
                val result = arg as GetNorsaTiaResult
                val homeResourceUrl = result.homeResourceUrl
                val fragment = payload as MainTabsFragment
                // The image view owner is nullable; every use goes through a safe call, so a null
                // owner skips only the image update.
                val vImageView = owner as VImageView?

                if (homeResourceUrl != null) {
                    // With theme data present the image update is posted to the view's message
                    // queue and runs later, not inside this call.
                    vImageView?.post(ThemeRunnable(vImageView, result, 2))

                    val tabThemeIcon = result.homeResourceUrl?.tabThemeIcon
                    val textSelectedColor = result.homeResourceUrl?.textSelectedColor
                    val textNormalColor = result.homeResourceUrl?.textNormalColor

                    val context = fragment.requireContext()
                    val requestManager = Glide.with(context)

                    // A custom text ColorStateList is built only when both colors exist; the
                    // selected state is matched first and the empty state set covers every other
                    // state. A color string parseColor rejects throws IllegalArgumentException,
                    // which is logged and leaves the list null, so text colors stay as they were
                    // while icons are still themed.
                    val colorStateList: ColorStateList? =
                        if (textNormalColor != null && textSelectedColor != null) {
                            try {
                                val states = listOf(
                                    listOf(android.R.attr.state_selected).toIntArray(),
                                    emptyList<Int>().toIntArray()
                                ).toTypedArray()
                                val colors = listOf(
                                    Color.parseColor(textSelectedColor),
                                    Color.parseColor(textNormalColor)
                                ).toIntArray()
                                ColorStateList(states, colors)
                            } catch (e3: IllegalArgumentException) {
                                Logger.error("MainTabsFragment", e3.toString())
                                null
                            }
                        } else {
                            null
                        }

                    val binding = fragment.binding as MainTabsBinding?
                    if (binding != null) {
                        val tabLayout = binding.tabLayout
                        // Tabs map to theme icons by position: 0 home, 1 contact, 2 moment, 3
                        // message, 4 mine; a tab past index 4 gets text color but no icon.
                        for (i in 0 until tabLayout.tabCount) {
                            // Icon and text views are found by fixed ids inside each tab's custom
                            // view; a tab without a custom view is skipped by the safe calls.
                            val ivTabIcon = tabLayout.getTabAt(i)?.customView?.findViewById<ImageView>(2131363626)
                            if (colorStateList != null) {
                                tabLayout.getTabAt(i)?.customView
                                    ?.findViewById<TextView>(2131363627)
                                    ?.setTextColor(colorStateList)
                            }
                            when (i) {
                                // A null theme icon url is still passed to loadTabIcon.
                                0 -> fragment.loadTabIcon(requestManager, ivTabIcon, tabThemeIcon?.home)
                                1 -> fragment.loadTabIcon(requestManager, ivTabIcon, tabThemeIcon?.contact)
                                2 -> fragment.loadTabIcon(requestManager, ivTabIcon, tabThemeIcon?.moment)
                                3 -> fragment.loadTabIcon(requestManager, ivTabIcon, tabThemeIcon?.message)
                                4 -> fragment.loadTabIcon(requestManager, ivTabIcon, tabThemeIcon?.mine)
                            }
                        }
                    }
                    // Returning here keeps the themed path out of the default reset below.
                    return
                }

                // Without homeResourceUrl the theme is reset: the image is cleared and text colors
                // and icons return to defaults.
                vImageView?.setImageURI(null as String?)

                // On API 23 and above the colors come from TabTextColors with the activity theme;
                // below it a fixed two-state list is built with the selected color first. The !!
                // throws if the result is null.
                val defaultColors = (if (Build.VERSION.SDK_INT >= 23) {
                    TabTextColors.tabTextColors(fragment.resources, fragment.activity?.theme)
                } else {
                    ColorStateList(
                        listOf(
                            listOf(android.R.attr.state_selected).toIntArray(),
                            emptyList<Int>().toIntArray()
                        ).toTypedArray(),
                        listOf(
                            Color.parseColor("#2CB9B0"),
                            Color.parseColor("#949494")
                        ).toIntArray()
                    )
                })!!

                val binding = fragment.binding as MainTabsBinding?
                if (binding != null) {
                    val tabLayout = binding.tabLayout
                    for (i in 0 until tabLayout.tabCount) {
                        tabLayout.getTabAt(i)?.customView
                            ?.findViewById<TextView>(2131363627)
                            ?.setTextColor(defaultColors)

                        val ivTabIcon = tabLayout.getTabAt(i)?.customView?.findViewById<ImageView>(2131363626)
                        // Each position gets a fixed drawable, matching the same tab order as the
                        // themed icons above.
                        when (i) {
                            0 -> ivTabIcon?.setImageResource(2131232944)
                            1 -> ivTabIcon?.setImageResource(2131232939)
                            2 -> ivTabIcon?.setImageResource(2131232942)
                            3 -> ivTabIcon?.setImageResource(2131232943)
                            4 -> ivTabIcon?.setImageResource(2131232941)
                        }

                        // a Float tag holds the alpha to restore on the icon
                        val tag = ivTabIcon?.tag
                        // Any non-Float tag, including null, leaves the icon's alpha unchanged.
                        if (tag is Float) {
                            ivTabIcon?.alpha = tag
                        }
                    }
                }
                return
            }

            24 -> {
                payload as TaskHandle
                (owner as PendingTask).complete(null)
                return
            }

            25 -> {
                val listener = (owner as ValnoToBroadcastContent).onClickListener
                if (listener != null) {
                    val broadcastEvent = payload as ValnoToBroadcastEvent
                    // Forwards the event's roomId and seatType; the else branch does the same for
                    // the other broadcast content type.
                    listener.onContentClick(broadcastEvent.roomId, broadcastEvent.seatType)
                }
                return
            }

            26 -> {
                val binding = owner as StoreBinding
                val currentItem = binding.viewPager.currentItem
                val tabKeys = (payload as StoreFragment).tabCategories
                // Switches to the baggage tab without smooth scrolling, and only when the pager is
                // not already on it.
                if (currentItem != tabKeys.indexOf("baggage")) {
                    val index = tabKeys.indexOf("baggage")
                    binding.viewPager.setCurrentItem(index, false)
                }
                return
            }

            27 -> {
                val store = owner as StoreFragment
                val binding = store.binding as StoreBinding?
                if (binding != null && !store.initialTabSelected) {
                    store.initialTabSelected = true
                    val index = store.tabCategories.indexOf(payload as String)
                    binding.viewPager.setCurrentItem(index, false)
                }
                return
            }

            28 -> {
                val onPackageSelected = (owner as PropPackageBarView).onItemChooseListener
                // A null listener drops the selection without casting the payload.
                onPackageSelected?.invoke(payload as PropPricePackage)
                return
            }

            else -> {
                // Only the owner is cast before the null check; the payload is cast to
                // BelriLorBroadcastEvent only when a listener is set.
                val listener = (owner as BelriLorBroadcastContent).onClickListener
                if (listener != null) {
                    val belriLorEvent = payload as BelriLorBroadcastEvent
                    listener.onContentClick(belriLorEvent.roomId, belriLorEvent.seatType)
                }
            }
        }
    }

}
