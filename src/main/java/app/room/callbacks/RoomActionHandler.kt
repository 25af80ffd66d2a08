/*
 * Serves as one callback object for many unrelated screens, with the integer kind choosing what
 * payload holds and which branch each callback runs. Constructors fill payload: the kind-only one
 * builds a default container, the others pass a fragment, config, store or view. The onSuccess and
 * onError result callbacks switch on kind to hide loading, finish refreshes, toast and log
 * analytics. Most other methods cast payload to one fixed type, so calling one on a handler built
 * with a different payload throws a cast exception. Room-interface methods delegate to navigators
 * and the shared listener registry, and getInstance lazily creates one shared kind-0 handler.
 */
package app.room.callbacks

import navigation.AristocracyNavigator
import app.im.IMHolder
import com.telvilia.im.system.IMSystemMsgController
import app.prop.store.BackgroundMineFragment
import app.rennefen.RoomUserProfileViewModel
import app.family.search.FamilyMemberSearchFragment
import app.room.panel.RoomFunctionFragment
import app.room.panel.RoomOperationViewModel as RoomModeViewModel
import app.room.panel.RoomModeSwitchTask
import roomstate.RoomState
import usertier.UserTier
import app.usergame.ui.GameListFragment
import app.prop.recycler.PropRenewalFragment
import app.status.StorePropsFragment
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity as RoomCoverFragment
import app.contacts.ContactFollowFragment
import app.contacts.filter.ContactFilterType
import app.util2.AppPreferences
import app.util2.AppUtils
import app.log.LogUtil
import app.webview.util.AppHelper
import app.config.UrlConfig
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.analytics3.FamilyNavigator
import app.cache.key.ChatRoomHub
import app.room.permission.RoomPermissionDialog
import app.room.permission.PermissionRequestAction
import app.room.permission.EntryPermissionScenario
import app.room.permission.MicPermissionScenario
import app.permission.PermissionScenario
import app.misc2.AppHub
import app.dispatch.CommonActionLambda
import app.unread.UnreadCountWatcher
import app.crypto.FetchProvider
import app.createroom.ui.HomeCreateRoomViewModel
import app.chat3.RoomSyviDorHelper as QuickMessages
import app.fetchcore.DownloadStore
import androidx.work.Data
import app.jsonencoder.JsonValueEncoder
import app.json.encode.JsonEncoderConfig
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.ModelCache
import app.text.TextStyler
import conversations.ConversationHolder
import app.handler.DoHandler
import app.listeners.DoCallbacks.DoInterface
import app.listeners.ForCallbacks.ForInterface
import androidx.core.os.bundleOf

import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.selmeria.module.room.ChatRoomAppInterface
import com.telvilia.selmeria.module.room.component.functions.RoomFunctionsAdapter
import com.telvilia.selmeria.module.room.component.webdialog.WebDialogLauncher as CustomWebDialog
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.contact.menu.PopMenuContactFilter
import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment
import com.telvilia.vgo.module.family.ranking.list.recommend.`FamilyRecommendAdapter$OnItemClickListener`
import app.moment.UserMomentAdapter as UserMomentPagedListAdapter
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Func
import com.google.android.material.internal.ViewUtils
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.messaging.q_2
import com.bumptech.glide.load.engine.i_2
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import android.os.Bundle
import app.contactselect.ContactSelectAction
import app.friend.list.FriendListFragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import dagger.internal.Factory

import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Shared callback target for several screens; kind selects what payload holds and how it is used.
class RoomActionHandler(
    val kind: Int,
    var payload: Any?,
) : ChatRoomAppInterface, SimpleResultCallback, AccessibilityViewCommand, DataEncoder,
    DoInterface, ForInterface, FollowResultCallback, DoHandler, RoomFunctionsAdapter.OnItemClickListener,
    UserMomentPagedListAdapter.ItemListener, Func<Any?>, Factory<Any>, `FamilyRecommendAdapter$OnItemClickListener`,
    Flow<Any?>, PopMenuContactFilter.ItemClickListener, ModelLoaderFactory<Any, Any>
{
    /**
     * Runs the primary constructor with a null payload, then replaces that null with a container
     * chosen by kind.
     */
    constructor(kind: Int): this(kind, null) {

        // Kind 7 gets the map that putValue, putAll and createBundle use, and kind 27 gets the
        // seven-entry ModelCache that build reads. Kind 1 gets a MutableLiveData, and every other
        // kind, including the kind 0 from getInstance, gets the LinkedList that getLastItem reads.
        payload = when (kind) {
            7 -> HashMap<String?, Any?>()
            1 -> MutableLiveData<Any?>()
            27 -> ModelCache<Any, Any>(7)
            else -> LinkedList<Any?>()
        }

        // Only kind 1 registers an UnreadCountWatcher wrapping this handler, and it does so during
        // construction, so unread updates can arrive before the caller has finished setting up.
        if (kind == 1) {
            ConversationHolder.getInstance().addUnreadWatcher(UnreadCountWatcher(0, this))
        }
    }

    // Leaves payload unset.
    constructor(kind: Int, flag: Boolean): this(kind, null)

    /**
     * Kind 26 wraps the given TextView in a TextStyler held as payload.
     */
    constructor(view: TextView): this(26, TextStyler(view))

    /**
     * Kind 27 needs the ModelCache made by the kind-only constructor. Any other kind needs a
     * Resources payload, which only the primary constructor can supply.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return when (kind) {
            27 -> {

                // The cache held by the handler is handed to the loader, so every loader built by
                // this factory shares it.
                HttpGlideUrlLoader(payload as ModelCache<GlideUrl, GlideUrl>) as ModelLoader<Any, Any>
            }
            else -> {

                // Asks Glide's registry for its Uri-to-InputStream loader; ResourceLoader turns
                // resource ids into Uris and hands them to that loader.
                val loader = registry.build(Uri::class.java, InputStream::class.java)
                ResourceLoader(payload as Resources, loader) as ModelLoader<Any, Any>
            }
        }
    }

    /**
     * Switches on kind to update the screen held in payload. For example, kind 9 dismisses the
     * cover screen's loading, toasts success and logs r_admin_change_cover.
     */
    override fun onSuccess() {
        when {
            kind == 2 -> {

                AppUtils.postShortToastRes(R.string.common_operation_success)
                (payload as StorePropsFragment).hideLoading()
            }
            kind == 4 -> {

                val fragment = payload as BackgroundMineFragment

                // The binding is read only while the fragment is added and is checked for null, so
                // a late result after the fragment is detached does nothing.
                if (fragment.isAdded) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
            kind == 9 -> {

                (payload as RoomCoverFragment).dismissLoading()
                AppUtils.postShortToastRes(R.string.common_operation_success)
                Analytics.logEvent("r_admin_change_cover")
            }
            kind == 13 -> {

                val fragment = payload as FamilyMemberSearchFragment
                // Invalidating the current paged data source makes the search result list reload,
                // and only then is success forwarded to the fragment's own callback.
                val event = fragment.searchViewModel.value.searchResults.value

                if (event != null)
                    event.dataSource.invalidate()

                fragment.propsCallback.onSuccess()
            }
            kind == 14 -> {

                (payload as BlacklistActivity).dismissLoading()
                Analytics.logEvent("r_admin_blocked_list_unblocked")
            }
            // A follow from a room user's card: its relation model already shows the new relation.
            kind == 11 -> Unit
            kind == 16 -> {

                // The loading indicator is hidden and the list updated before the fragment is
                // dismissed.
                with(payload as GameListFragment) {

                    hideLoading()
                    updateList()
                    dismiss()
                }
            }
            kind == 20 -> {

                with (payload as FamilyRankingListFragment) {

                    if (isAdded) {

                        val rankingBinding = binding

                        if (rankingBinding != null) {
                            rankingBinding.refreshLayout.finishRefresh()
                        }

                        // The save toast appears only when isAdded is true, together with the refresh
                        // finish.
                        AppUtils.postShortToastRes(R.string.save_success)
                    }
                }
            }
            else -> {

                // Any kind not matched above, including 0, must hold a PropRenewalFragment, or the
                // cast throws.
                val binding = (payload as PropRenewalFragment).binding

                if (binding != null) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }

    /**
     * Follows the same kind branches as onSuccess but shows no success toasts and logs no
     * analytics events.
     */
    override fun onError(code: Int?) {
        when {
            kind == 2 -> {

                (payload as StorePropsFragment).hideLoading()
            }
            kind == 4 -> {

                val fragment = payload as BackgroundMineFragment

                if (fragment.isAdded) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
            kind == 9 -> {

                val fragment = payload as RoomCoverFragment
                fragment.dismissLoading()

                // Only this one error code opens the restriction dialog; a null code or any other
                // code just dismisses the loading.
                if (code != null && code == 30328)
                    fragment.showRestrictionDialog()
            }
            kind == 13 -> {

                (payload as FamilyMemberSearchFragment).propsCallback.onError(code)
            }
            kind == 14 -> {

                (payload as BlacklistActivity).dismissLoading()
            }
            kind == 11 -> Unit
            // Unlike success, an error leaves the game list open: it hides the loading and
            // refreshes the list without dismissing.
            kind == 16 -> {

                (payload as GameListFragment).hideLoading()
                (payload as GameListFragment).updateList()
            }
            // On error the ranking refresh is finished without the save toast.
            kind == 20 -> {

                with (payload as FamilyRankingListFragment) {

                    if (isAdded) {

                        val rankingBinding = binding

                        if (rankingBinding != null) {
                            rankingBinding.refreshLayout.finishRefresh()
                        }
                    }
                }
            }
            else -> {

                val binding = (payload as PropRenewalFragment).binding

                if (binding != null) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }

    /**
     * Maps the tag to a ContactFilterType, applies it to the fragment and its view model, and logs
     * it as types 1 to 5. For example, in_room becomes IN_ROOM with type 3. Any other tag does
     * nothing.
     */
    override fun onFilterSelected(text: String, tag: String) {

        val fragment = payload as ContactFollowFragment

        if (tag == "all") {

            ContactFollowFragment.updateFilterType(fragment, ContactFilterType.ALL)
            // The value is read back from the fragment after updateFilterType, so the view model
            // receives exactly what the fragment stored.
            fragment.viewModel.setFilterType(fragment.filterType)
            Analytics.logEvent("rel_filter_item_click", "type", "1")
            return
        }

        if (tag == "online") {

            ContactFollowFragment.updateFilterType(fragment, ContactFilterType.ONLINE)
            fragment.viewModel.setFilterType(fragment.filterType)
            Analytics.logEvent("rel_filter_item_click", "type", "2")
            return
        }

        if (tag == "in_room") {

            ContactFollowFragment.updateFilterType(fragment, ContactFilterType.IN_ROOM)
            fragment.viewModel.setFilterType(fragment.filterType)
            Analytics.logEvent("rel_filter_item_click", "type", "3")
            return
        }

        if (tag == "male") {

            ContactFollowFragment.updateFilterType(fragment, ContactFilterType.MALE)
            fragment.viewModel.setFilterType(fragment.filterType)
            Analytics.logEvent("rel_filter_item_click", "type", "4")
            return
        }

        if (tag == "female") {

            ContactFollowFragment.updateFilterType(fragment, ContactFilterType.FEMALE)
            fragment.viewModel.setFilterType(fragment.filterType)
            Analytics.logEvent("rel_filter_item_click", "type", "5")
            return
        }
    }

    /**
     * The next index comes from the pager the command was invoked on, but the move goes to the
     * pager held in payload. For example, current item 2 scrolls smoothly to 3.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {

        val nextItem = (view as ViewPager2).currentItem + 1
        val viewPager2: ViewPager2 = (payload as q_2).e as ViewPager2

        // When user input is disabled nothing moves, yet the method still returns true, so the
        // command is reported as handled.
        if (viewPager2.isUserInputEnabled)
            viewPager2.setCurrentItem(nextItem, true)

        return true
    }

    /**
     * Takes the installations API out of payload and passes it through FetchProvider.checkProvided
     * before returning it.
     */
    override fun get(): Any {

        val installations = (payload as q_2).c as FirebaseInstallationsApi
        FetchProvider.checkProvided(installations)

        return installations
    }

    /**
     * The callback may be null and is passed as it is to the IM connection's check-and-login call.
     */
    fun requestData(callback: SimpleResultCallback?) {

        IMHolder.connectState.checkAndLoginIm(callback = callback)
    }

    /**
     * Retries loading the room user from the view model's own fields, passing roomId as the second
     * argument. The userId!! throws if the view model has no user id.
     */
    override fun onFailure(code: Int?) {

        with (payload as RoomUserProfileViewModel) {

            val userName = roomId
            val userId = userId
            loadRoomUser(userId!!, userName, editable)
        }
    }

    /**
     * Delegates to the shared conversation holder, the same registry that the kind 1 constructor
     * path adds to.
     */
    fun addUnreadWatcher(messageUnreadWatcher: ConversationManagerKit.MessageUnreadWatcher) {

        ConversationHolder.getInstance().addUnreadWatcher(messageUnreadWatcher)
    }

    /** Writes [value] as JSON to [writer] with the encoders of the JsonEncoderConfig held in payload. */
    override fun encode(value: Any, writer: java.io.Writer) {
        // A new encoder is built on each call from the config's encoders and null-handling
        // setting, so no encoder state carries over between calls.
        val config = payload as JsonEncoderConfig
        val encoder = JsonValueEncoder(writer, config.objectEncoders, config.valueEncoders, config.defaultEncoder, config.ignoreNulls)
        encoder.encode(value)
        encoder.finish()
    }

    /** Nothing is held by this loader factory. */
    override fun teardown() {
    }

    /**
     * Encodes into a StringWriter with a new encoder. An IOException is swallowed, so the caller
     * gets whatever text was written before it, possibly an empty string.
     */
    override fun encode(value: Any): String {

        val stringWriter = StringWriter()
        try {

            val config = payload as JsonEncoderConfig
            val encoder = JsonValueEncoder(stringWriter, config.objectEncoders, config.valueEncoders, config.defaultEncoder, config.ignoreNulls)
            encoder.encode(value)
            encoder.finish()
            // The underlying JSON writer is flushed after finish so buffered output reaches the
            // StringWriter before it is read.
            encoder.jsonWriter.flush()
        } catch (ignored: IOException) {
        }

        return stringWriter.toString()
    }

    /**
     * Wraps the kind 7 map in WorkManager Data, so the keys and values stored through putValue
     * become the work input.
     */
    fun createBundle(): Data {

        val bundle = Data(payload as HashMap<String?, Any?>)
        // The returned bytes are discarded. WorkManager throws IllegalStateException here when the
        // serialized map exceeds its size limit.
        Data.toByteArrayInternal(bundle)
        return bundle
    }

    /**
     * Replaces, in place, the first download in the group whose id matches, and returns the
     * group's list. For example, ids [5, 8, 9] with id 8 put the new download at index 1. When no
     * id matches, the list is returned unchanged.
     */
    fun replaceDownload(groupId: Int, download: Download): ArrayList<Download> {

        val downloads = (payload as DownloadStore).getByGroup(groupId) as ArrayList<Download>
        var position = -1
        var index = 0

        with (downloads.iterator()) {

            while (hasNext()) {

                if (next().id == download.id) {
                    position = index
                    break
                }

                index++
            }
        }

        if (position != -1) {

            downloads[position] = download
        }

        return downloads
    }

    /**
     * Without this name, the function would clash on the JVM with the getRoomInfo getter of the
     * roomInfo property below. It returns the create-room view model's current value, which is
     * null when nothing has been posted.
     */
    @JvmName("getCreateRoomInfo")
    fun getRoomInfo(): RoomInfo? {

        return HomeCreateRoomViewModel.roomInfoLiveData.value
    }

    /**
     * Emits each element of the array held in payload, in index order, suspending on every emit.
     * The size is read once at the start.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {

        val size = (payload as Array<*>).size

        for (index in 0 until size) {

            collector.emit((payload as Array<*>)[index])
        }
    }

    /**
     * An empty list gives a new default MentionState. Otherwise the last element is returned, and
     * the cast throws if that element is not a MentionState.
     */
    fun getLastItem(): MentionState {

        val linkedList = payload as LinkedList<*>

        return if (linkedList.size > 0)
            linkedList.last as MentionState
        else MentionState()
    }

    /**
     * Every toggle first logs a panel click with the tag. A tag outside the branches below is only
     * logged.
     */
    fun onFunctionToggled(tag: String, flag: Boolean) {

        val fragment = payload as RoomFunctionFragment
        val panelEvent = androidx.privacysandbox.ads.adservices.java.internal.a_2.h("r_func_panel_click", "type", tag)
        // Code 1 means switched on and 2 means switched off.
        panelEvent.putString("code", if (flag) "1" else "2")
        Analytics.logEvent(panelEvent)

        when (tag) {
            "room_mode" -> {

                // Flag true asks for mode 1 and false for mode 2. Nothing more happens when the
                // room is already in that mode. For example, mode 1 with flag true stops here,
                // while flag false logs and starts a switch.
                val mode = if (flag) 1 else 2
                val currentMode = RoomState.roomMode

                if (currentMode == null || mode != currentMode) {

                    val event = AnalyticsEvent("r_room_mode_switch", 7)
                    event.putString("type", if (flag) "1" else "2")
                    Analytics.logEvent(event)

                    val roomId = RoomState.roomStore.roomState.roomId

                    // With no room id, no switch starts and a toast from a raw resource id is
                    // shown instead.
                    if (roomId != null) {

                        fragment.giftViewModel

                        // Only one room mode switch runs at a time.
                        if (RoomModeViewModel.operating) {
                            return
                        }

                        // Set before the launch, so a second toggle made while the switch runs
                        // returns at the check above.
                        RoomModeViewModel.operating = true
                        // The switch runs in GlobalScope on the main thread, so it is not tied to
                        // the panel's lifecycle and continues after the panel is dismissed.
                        GlobalScope.launch(Dispatchers.Main, block = RoomModeSwitchTask(roomId, null, flag))
                        return
                    }

                    AppUtils.postShortToastRes(2131886546)
                    return
                }
            }
            "theme_effect" -> {

                val roomState = RoomState.roomStore.roomState

                // refresh runs only on a real change, so repeating the same value does not
                // notify observers.
                if (roomState.themeEffectEnabled != flag) {

                    roomState.themeEffectEnabled = flag
                    roomState.refresh()
                }

                val event = AnalyticsEvent("r_bg_effect_switch", 7)
                // Here type 0 marks enabled and 1 disabled, and the event is sent with report
                // instead of Analytics.logEvent.
                event.putString("type", if (flag) "0" else "1")
                event.report()
            }
            "full_screen_gift_effect" -> {

                // Written straight into the shared effect settings on every toggle, with no check
                // for a changed value.
                RoomState.effectSettings.giftEffectEnabled = flag

                val event = AnalyticsEvent("r_close_gift_effect", 7)
                event.putString("type", if (flag) "1" else "2")
                Analytics.logEvent(event)
            }
            "reception" -> {

                // Opens the reception web page with the panel fragment as host and then closes the
                // panel. The event logs type 1 when the room's user mark matches ExcellentAnchor.
                CustomWebDialog.showDefaultDialog(fragment, UrlConfig.cReceptionUrl)
                fragment.dismiss()

                val event = AnalyticsEvent("r_reception_mode_click", 7)
                val excellentAnchor = UserTier.ExcellentAnchor.matches(RoomState.roomStore.roomState.userMark)
                event.putString("code", "2")
                event.putString("type", if (excellentAnchor) "1" else "2")
                Analytics.logEvent(event)
            }
            "gift_bar" -> {

                // The !! throws if AppPreferences has not been set up. The switch state persists
                // under its own key.
                val preferences = AppPreferences.instance!!
                preferences.putBoolean("room_gift_bar_switch_status", flag)

                val event = AnalyticsEvent("o_drawer_bar_click", 7)
                event.putString("type", if (flag) "1" else "2")
                Analytics.logEvent(event)
            }
            "full_screen_mount_effect" -> {

                RoomState.effectSettings.mountEffectEnabled = flag

                val event = AnalyticsEvent("r_close_mounts_effect", 7)
                event.putString("type", if (flag) "1" else "2")
                Analytics.logEvent(event)
            }
            "quick_msg" -> {

                // Records that the user has set quick messages at least once, then stores the
                // chosen state.
                val preferences = AppPreferences.instance!!
                preferences.putBoolean("has_set_quick_msg", true)

                val syviDorPreferences = AppPreferences.instance!!
                syviDorPreferences.putBoolean("room_func_quick_msg", flag)

                // The room state hides the quick messages when the switch is off, and the optional
                // listener is told of the new value; with no listener set, the call is skipped.
                RoomState.roomStore.roomState.syviDorHidden = !flag

                QuickMessages.onSwitchSyviDor?.invoke(flag)
            }
        }
    }

    /**
     * Keeps the last dialog it showed in payload and shows a new permission dialog only when that
     * one is gone, the activity is alive, the scenario has missing permissions and the fragment
     * manager can still commit.
     */
    fun showPermissionDialog(
        activity: FragmentActivity,
        scenario: PermissionScenario,
        host: Any,
        flag: Boolean,
        onCancelClick: () -> Unit
    ) {

        // A null payload passes this nullable cast, as from the (kind, flag) constructor. Any
        // other non-dialog payload throws.
        val currentDialog = payload as RoomPermissionDialog?
        val shownDialog = currentDialog?.dialog

        // The dialog is shown only when no earlier dialog from this handler is visible, that
        // dialog's isAdded check is false, and the activity is neither finishing nor destroyed. Any
        // one of these failing falls through to the log line at the end.
        if ((shownDialog == null || !shownDialog.isShowing) && (currentDialog == null || !currentDialog.isAdded) && !activity.isFinishing && !activity.isDestroyed) {

            // When the scenario reports no missing permissions, no dialog is shown and payload
            // keeps its earlier value.
            if (scenario.items(activity).isEmpty()) {

                LogUtil.info("RoomPermissionDialogManager", "skip show: no missing permission items for ${scenario::class.simpleName}")
                return
            }

            val fragmentManager = activity.supportFragmentManager
            // Pending transactions are run first so that the saved-state check and the tag lookup
            // see any show or dismiss still queued.
            fragmentManager.executePendingTransactions()
            if (fragmentManager.isStateSaved) {

                LogUtil.info("RoomPermissionDialogManager", "skip show: fragmentManager state saved")
                return
            }

            (fragmentManager.findFragmentByTag("RoomPermissionDialog") as? RoomPermissionDialog)?.dismiss()

            val permissions = scenario.permissions()
            val descriptionRes = scenario.titleRes
            val dialog = RoomPermissionDialog()

            // The dialog receives the description and cancel string resources and the scenario
            // string written below.
            dialog.setArguments(
                bundleOf(
                    "description" to descriptionRes,
                    "negative" to R.string.cancel,
                    "scenario" to when (scenario) {
                        // The scenario is written into the arguments as a string. A
                        // MicPermissionScenario with requestCode 123 becomes "mic:123". Any scenario
                        // other than these two throws NoWhenBranchMatchedException before the
                        // dialog is built.
                        is EntryPermissionScenario -> "entry"
                        is MicPermissionScenario -> "mic:${scenario.requestCode}"
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            )

            // The request action gets this handler, the activity, the permissions, the scenario,
            // the host and the flag. The destroy callback is a CommonActionLambda built with kind
            // 6 around this handler.
            dialog.requestAction = PermissionRequestAction(this, activity, permissions, scenario, host, flag)
            dialog.onCancel = onCancelClick
            dialog.onDestroyCallback = CommonActionLambda(6, this)

            // State is checked again before showing. If it is saved by now, the dialog is not
            // shown but is still stored in payload below, and because it was never added, the next
            // call's guard lets a new dialog through.
            if (!activity.supportFragmentManager.isStateSaved) {
                dialog.show(activity.supportFragmentManager, "RoomPermissionDialog")
            }

            payload = dialog
            return
        }

        LogUtil.info("RoomPermissionDialogManager", "skip show: dialog showing or activity finishing/destroyed")
    }

    override fun openUserProfile(context: Context, userId: Long) {

        // Passes a null argument and a fixed 28 to the hub's profile opener.
        ChatRoomHub.openUserProfile(context, userId, null, 28)
    }

    override fun openWallet(tab: Int, context: Context) {

        AppHub.openWallet(tab, context)
    }

    /**
     * Despite its name, this opens the family detail screen for the given id, with room as the
     * source.
     */
    override fun openRoom(context: Context, familyId: Long) {

        FamilyNavigator.openFamilyDetail(familyId, context, "room")
    }

    /**
     * Hands the tab to the aristocracy navigator, with the context placed first.
     */
    override fun openSydatro(tab: Int, context: Context) {

        AristocracyNavigator.openSydatro(context, tab)
    }

    /**
     * Registering here shows the default nickname dialog, with addCallback passed to it.
     */
    override fun registerCallback(context: Context, addCallback: (Any?) -> Unit) {

        app.thread.util.Preconditions.showDefaultNicknameDialog(context, addCallback)
    }

    /**
     * An empty result needs no action from this handler.
     */
    override fun onEmpty() {

    }

    /**
     * The default wallet view is tab 2.
     */
    override fun openWalletDefault(context: Context) {

        openWallet(2, context)
    }

    /**
     * Opens country selection through the hub with the fragment as host and false as its flag.
     */
    override fun startCountrySelectActivity(context: Context, fragment: Fragment) {

        AppHub.openCountrySelect(context, fragment, false)
    }

    /**
     * The select action goes into the arguments only when it is not null, so the fragment can tell
     * whether one was passed.
     */
    override fun createFriendListFragment(selectMode: Boolean, activityRoot: Boolean, selectAction: ContactSelectAction?): FriendListFragment {

        // norreLor: the list sits inside a room dialog, so its background is transparent.
        val fragment = FriendListFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("isSelectMode", selectMode)
            putBoolean("isActivityRoot", activityRoot)
            putBoolean("norreLor", true)
            if (selectAction != null) {
                putParcelable("contact_select_action", selectAction)
            }
        }
        return fragment
    }

    /**
     * Read from the room store on each access, so it reflects the current room, or null.
     */
    override val roomInfo: RoomInfo?
        get() = RoomState.roomStore.roomState.roomInfo

    /**
     * Dispatches to a copy of the listener list, so listeners added or removed during dispatch do
     * not change this pass or break its iteration.
     */
    override fun dispatchEvent(event: Any) {
        roomListeners.listeners.toList().forEach { it(event) }
    }

    /**
     * Returns the IM system message controller held by IMHolder.
     */
    override fun messageCenter(): IMSystemMsgController = IMHolder.msgListener

    /** Kind 18: a download was deleted (deleteDownload); its waiting continuation gets true. */
    @Suppress("UNCHECKED_CAST")
    override fun n(result: Any?) {
        when (kind) {
            // Other kinds ignore the result. A continuation can be resumed only once, so a second
            // call for the same kind 18 handler throws IllegalStateException.
            18 -> (payload as kotlinx.coroutines.CancellableContinuation<Boolean>).resumeWith(Result.success(true))
        }
    }

    /**
     * Delegates straight to the room invite sender with the invite info and target user.
     */
    override fun inviteToRoom(info: room.invite.InviteToRoomInfo, userId: Long) {
        room.invite.RoomInviteSender.invite(info, userId)
    }

    /**
     * The registry lives in the companion object, so a listener added through one handler is seen
     * by every handler.
     */
    override fun addRoomListener(listener: (Any?) -> Unit) {
        roomListeners.addListener(listener)
    }

    override fun removeRoomListener(listener: (Any?) -> Unit) {
        roomListeners.removeListener(listener)
    }

    /**
     * Each key must be a String or the cast throws. Values go through putValue one at a time, so a
     * bad value throws partway through and leaves the earlier entries stored.
     */
    fun putAll(values: HashMap<*, *>) {

        with (values.entries) {

            val entryIterator = iterator()

            while (entryIterator.hasNext()) {

                val entry = entryIterator.next()
                val key = entry.key as String
                val value: Any? = entry.value

                putValue(value, key)
            }
        }
    }

    // Primitive arrays are stored as boxed arrays.
    fun putValue(value: Any?, key: String?) {

        // Needs the kind 7 map. A null value stores a null mapping, so the key is still present.
        with (payload as HashMap<String?, Any?>) {

            if (value == null)
                this[key] = null
            else {
                val javaClass = value.javaClass
                // Matches exact classes only, so a Short, a Char, an ArrayList or any subclass
                // falls through to the exception below.
                if (javaClass == Boolean::class.javaObjectType || javaClass == Byte::class.javaObjectType || javaClass == Int::class.javaObjectType || javaClass == Long::class.javaObjectType || javaClass == Float::class.javaObjectType || javaClass == Double::class.javaObjectType || javaClass == String::class.java || javaClass == Array<Boolean>::class.java || javaClass == Array<Byte>::class.java || javaClass == Array<Int>::class.java || javaClass == Array<Long>::class.java || javaClass == Array<Float>::class.java || javaClass == Array<Double>::class.java || javaClass == Array<String>::class.java)
                    this[key] = value
                else if (javaClass == BooleanArray::class.java)
                    // For example, an IntArray of 1 and 2 is stored as an Array<Int> of 1 and 2,
                    // since the accepted array types above are all boxed.
                    this[key] = (value as BooleanArray).toTypedArray()
                else if (javaClass == ByteArray::class.java)
                    this[key] = (value as ByteArray).toTypedArray()
                else if (javaClass == IntArray::class.java)
                    this[key] = (value as IntArray).toTypedArray()
                else if (javaClass == LongArray::class.java)
                    this[key] = (value as LongArray).toTypedArray()
                else if (javaClass == FloatArray::class.java)
                    this[key] = (value as FloatArray).toTypedArray()
                else if (javaClass == DoubleArray::class.java)
                    this[key] = (value as DoubleArray).toTypedArray()
                else
                    throw IllegalArgumentException("Key " + key + "has invalid type " + javaClass)
            }
        }
    }

    /**
     * Removes the watcher from the same conversation holder that addUnreadWatcher and the kind 1
     * constructor register with.
     */
    fun removeUnreadWatcher(messageUnreadWatcher: ConversationManagerKit.MessageUnreadWatcher) {

        ConversationHolder.getInstance().removeUnreadWatcher(messageUnreadWatcher)
    }

    companion object {

        /** The room's listeners, shared by every handler that serves as the chat room interface. */
        val roomListeners = app.listener.ListenerRegistry<(Any?) -> Unit>()

        /**
         * Volatile makes an instance written by one thread visible to the unsynchronized first
         * check in other threads.
         */
        @JvmField
        @Volatile
        var instance: RoomActionHandler? = null

        /**
         * Uses double-checked locking: the check inside the lock stops two threads that both saw
         * null from each creating a handler. The shared handler is kind 0 with a LinkedList
         * payload.
         */
        @JvmStatic
        fun getInstance(): RoomActionHandler {
            if (instance == null) {
                synchronized(RoomActionHandler::class.java) {
                    if (instance == null) {
                        instance = RoomActionHandler(0)
                    }
                }
            }
            // Safe to unwrap because instance was non-null at the check or has just been assigned,
            // and no code in this class ever clears it.
            return instance!!
        }
    }
}
