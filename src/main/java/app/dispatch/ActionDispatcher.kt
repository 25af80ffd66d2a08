/*
 * Runs one deferred UI action when an instance is invoked as a zero-argument function, choosing
 * the action by an integer opcode. The target and the argument are kept untyped, and each branch
 * casts them to the types it expects, so a wrong pairing fails with a ClassCastException when
 * invoked, not when constructed. Most branches finish a step on one screen, such as calling
 * showLoading, reporting analytics or showing a dialog, and then start a coroutine or callback
 * that carries on the work, often handing the same screen along. Branch 17 returns a view binding
 * and branch 23 returns the removed downloads; every other branch returns Unit.
 */
package app.dispatch

import app.media.util.LocaleResolver
import views.ViewLookup
import app.ui.dispatch3.AnalyticsEvent
import android.content.Context
import android.view.View
import android.view.ViewStub
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.security.ChatRoomAppHolder
import app.status.ChangeFreeBackgroundCoroutine
import app.status.StorePropsFragment as FreeBackgroundFragment
import app.status.StatusViewModel
import app.ui.base.BaseActivity
import app.ui.base.showLoadingDialog
import app.ui.base.BaseFragmentV1
import app.ui.binding.LinearDualTextBinding
import app.ui.binding.RoomSeatPanelBinding
import app.blacklist.ui.UnblockUserCoroutine
import app.room.callbacks.RoomActionHandler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.prop.proto.PropPricePackage
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.chatroom.repository.pk.proto.PkSummary
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToGameDialog
import com.telvilia.selmeria.module.room.component.pk.PkComponent
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import com.telvilia.vgo.module.medal.MedalActivity
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import app.moment.comment2.CommentViewHolder
import fetchtasks.FetchManager
import contact.ContactInfo
import app.alphabet.CountrySelectFragment
import country.SelectCountryCoroutine
import app.prop.store.BackgroundMineFragment
import app.prop.store.DeleteExpiredBackgroundCoroutine
import app.prop.store.PropCallback
import app.prop.store.PropPurchaseFragment
import app.prop.store.RenewBackgroundCoroutine
import app.dialog.DialogBuilderBase
import app.friend.sysmsg.DispatchingCallback
import download.FetchHandler
import downloader.FetchDelegate
import app.room.event.CloseEventAction
import app.room.event.RoomEventsFragment
import com.tonyodev.fetch2.database.DownloadInfo
import app.profile.gender.GenderPickerDialog
import app.chat3.GestureSwipeHelper
import login2.CaptchaResultCallback as GoogleSignInHolder
import chatroom.blacklist.DeleteKickOutBlackListJob
import chatroom.blacklist.NoticeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.telvilia.vgo.MainActivity
import app.log.LogUtil
import app.binding2.LotteryEntryBinding
import app.moment.DeleteUserMomentJob
import app.moment.UserMomentViewHolder
import app.game.multiuser.MultipleUserGameFragment
import app.chatroom.mute.RoomMessageDisableFragment
import chatroom.pk.ErrorCodeViewModel
import chatroom.pk.JoinPkCoroutine
import app.profile.adapters.ApplyCountryUpdateCoroutine
import app.profile.adapters.EditProfileFragment
import report.ChatSchedulerConfig
import app.chatroom.reception.ReceptionHandler
import app.chatroom.reception.RoomStubBinder
import app.callback.CallbackDispatcher
import app.prop.recycler.PropRenewalFragment
import results.ResultCallback
import app.navigation.RoomNavigator
import app.discover.list.RoomEventAdapter
import roomstate.RoomState
import app.room.seat2.RemoveChangeSeatCoroutine
import app.room.seat2.SeatQueueCallback
import app.room.seat2.SeatQueueFragment
import app.ui.agent.SubSettingFragment
import store.PropBuyCoroutine
import store.SendPropCoroutine
import app.props.StorePropsFragment
import app.chatroom.calculator.TaggedCallback
import app.main.TouchEventHandler
import analytics.Analytics
import app.util2.AppUtils
import app.view.ViewUtils

/**
 * Runs one of several deferred UI actions, selected by [opcode], on [target] with [argument].
 */
class ActionDispatcher(
    private val target: Any?,
    private val opcode: Int,
    private val argument: Any?
): () -> Any? {

    /**
     * The result is the value of the chosen branch. Any opcode not listed, including negative
     * values and values above 28, falls through to the final else branch, which treats the target
     * as a BaseActivity and the argument as a room id.
     */
    override fun invoke(): Any? =
        when (opcode) {
            // Buys a custom background. The argument is the chosen price package and the target is
            // the background fragment.
            0 -> {
                val pricePackage = argument as PropPricePackage
                val priceEnum = pricePackage.priceEnum
                val price = pricePackage.price
                val fragment = target as CustomBackgroundFragment
                fragment.showLoading(false, null, null)
                // The event is reported before the purchase call starts, so it is logged even when
                // the purchase later fails.
                val event = AnalyticsEvent("sto_custom_bg_buy", 7)
                event.putString("type", "1")
                // putLong takes the value first and the key second, the reverse of putString
                // above.
                event.putLong(price, "price")
                event.report()
                // The callback gets the fragment and the price, so the result of the purchase goes
                // back to this screen. Branch 5 reports the same event name with type "2" instead
                // of "1".
                fragment.getViewModel().buyBackground(priceEnum, BackgroundBuyCallback(fragment, price, 0))
                Unit
            }
            // Applies a country picked on the country screen. The coroutine is started in
            // viewModelScope, so it is cancelled if the view model is cleared.
            1 -> {
                val viewModel = (target as CountrySelectFragment).viewModel
                val country = (argument as CountryInfo).countryCode
                viewModel.viewModelScope.launch(block = SelectCountryCoroutine(country, false, viewModel, null))
                // The confirm event is logged as soon as the coroutine starts, without waiting for
                // it to finish.
                Analytics.logEvent("country_modify_apply_confirm")
                Unit
            }
            // Clears the fragment's loading flag, then runs the optional follow-up function. A
            // null argument only clears the flag.
            2 -> {
                val fragment = target as BaseFragmentV1<*>
                fragment.loadingShowing = false
                val callback = argument as (() -> Any?)?
                if (callback != null) {
                    callback()
                }
                Unit
            }
            // Applies a free background in the current room.
            3 -> {
                val fragment = target as FreeBackgroundFragment
                fragment.showLoading(false, null, null)
                // Uses the prop's own event parameters. The event is reported before the room
                // check, so it is logged even when no room is open.
                val record = AnalyticsEvent("sto_prop_use", 7)
                val propItem = argument as SysPropItem
                record.putAll(propItem.createEventParamBundle())
                record.report()
                // The room id is read from shared room state at invocation time. When it is null,
                // the background change is skipped without any message.
                val roomID = RoomState.roomStore.roomState.roomId
                if (roomID != null) {
                    val viewModel = fragment.viewModel
                    val backgroundId = propItem.id
                    val callback = RoomActionHandler(2, fragment)
                    viewModel.viewModelScope.launch(
                        block = ChangeFreeBackgroundCoroutine(roomID, backgroundId, callback, null)
                    )
                }
                Unit
            }
            // Deletes an expired background that the user owns.
            4 -> {
                val viewModel = (target as BackgroundMineFragment).viewModel
                val item = argument as UserPropItem
                // Without a prop id, nothing is deleted and only an error is logged.
                if (item.propId == null) {
                    LogUtil.error("BackgroundMineViewModel", "renewProp. prop id is null")
                } else {
                    // GlobalScope on the main dispatcher keeps the deletion running even after the
                    // fragment is gone.
                    GlobalScope.launch(Dispatchers.Main, block = DeleteExpiredBackgroundCoroutine(item, viewModel, null))
                }
                // The click is logged in both cases, including when the prop id was null.
                Analytics.logEvent("b_expire_delete_click")
                Unit
            }
            // Renews the purchase fragment's current prop with the chosen price package. If no
            // prop is selected, only a toast is posted.
            5 -> {
                val propPricePackage = argument as PropPricePackage
                val priceEnum = propPricePackage.priceEnum
                val price = propPricePackage.price
                val purchaseFragment = target as PropPurchaseFragment
                val propItem = purchaseFragment.propItem
                // The loading dialog appears only when the hosting activity is a BaseActivity.
                if (propItem != null) {
                    (purchaseFragment.activity as? BaseActivity)?.showLoadingDialog()
                    // Both events are reported before the prop id is checked, so they are logged
                    // even when the renewal cannot start.
                    val renewEvent = AnalyticsEvent("sto_prop_renew", 7)
                    renewEvent.putAll(propItem.createEventParamBundle())
                    renewEvent.report()
                    val buyEvent = AnalyticsEvent("sto_custom_bg_buy", 7)
                    buyEvent.putString("type", "2")
                    buyEvent.putLong(price, "price")
                    buyEvent.report()
                    val callback = PropCallback(0, price, purchaseFragment, propItem)
                    val propID = propItem.propId
                    if (propID == null) {
                        AppUtils.postShortToastRes(2131886508)
                        LogUtil.error("BackgroundMineViewModel", "renewProp. prop id is null")
                    } else {
                        LogUtil.info("BackgroundMineViewModel", "renewProp, propId: propId")
                        // Unboxes the prop id, which was checked for null above, before passing it
                        // to the coroutine.
                        val longValue: Long = propID
                        LogUtil.logError("BackgroundMineViewModel", "renewCustomBackground propId: $longValue")
                        GlobalScope.launch(
                            Dispatchers.Main,
                            block = RenewBackgroundCoroutine(longValue, priceEnum, callback, null)
                        )
                    }
                } else {
                    AppUtils.postShortToastRes(2131886546)
                }
                Unit
            }
            // The argument is the id of the room to enter. The context comes from the component's
            // fragment, so that fragment must still be attached.
            6 -> {
                val component = target as PkComponent
                val context = component.fragment.requireContext()
                RoomNavigator.enterRoom(context, argument as String)
                AnalyticsEvent("pk_battling_click_enter_room", 7).report()
                Unit
            }
            7 -> {
                // Removes one event item from the list adapter.
                val adapter = target as RoomEventAdapter
                val item = argument as UserEventInfo
                adapter.removeEvent(item)
                Unit
            }
            // Logs the user out from settings. The argument context is used to start the main
            // screen after the settings activity has been finished.
            8 -> {
                val settingFragment = target as SubSettingFragment
                val context = argument as Context
                val loginType = LocaleResolver.getInstance().tokenStore.currentAuthType()
                // Only auth type 5 also signs out of the Google sign-in client. A null auth type
                // skips this step.
                if (loginType != null && loginType == 5) {
                    val activity = settingFragment.requireActivity()
                    // Double-checked locking creates the shared holder only once. The second check
                    // inside the lock stops two threads from both creating it.
                    if (GoogleSignInHolder.instance == null) {
                        synchronized(GoogleSignInHolder::class.java) {
                            if (GoogleSignInHolder.instance == null) {
                                GoogleSignInHolder.instance = GoogleSignInHolder(0)
                            }
                        }
                    }
                    val holder = GoogleSignInHolder.instance!!
                    // The client is built from the holder's stored options, which must be
                    // GoogleSignInOptions or the cast fails.
                    val client = GoogleSignIn.getClient(activity, holder.options as GoogleSignInOptions)
                    client.signOut()
                    LogUtil.info("SettingFragment", "doLogoutThirdPartyAtSameTime google")
                }
                // The local logout and the restart run for every auth type.
                LocaleResolver.getInstance().logout(false)
                settingFragment.requireActivity().finish()
                MainActivity.start(context)
                Unit
            }
            // Opens the gender picker from a view's click. The dialog uses the view's context, and
            // the selection goes to the edit-profile fragment passed as the argument.
            9 -> {
                val view = target as View
                val context = view.context
                val dialog: DialogBuilderBase = GenderPickerDialog(context)
                val data = argument as EditProfileFragment
                // The callback is given opcode 8, the fragment and the dialog, so it can act on
                // the fragment and the dialog once a choice is made.
                dialog.onSelectCallback = DispatchingCallback(
                    data,
                    8,
                    dialog
                )
                dialog.show(null)
                Unit
            }
            10 -> {
                // Applies a new country from the profile editor. This matches branch 1 but uses
                // the profile view model and coroutine.
                val fragment = target as EditProfileFragment
                val viewModel = fragment.getViewModel()
                val country = (argument as CountryInfo).countryCode
                viewModel.viewModelScope.launch(block = ApplyCountryUpdateCoroutine(country, null))
                Analytics.logEvent("country_modify_apply_confirm")
                Unit
            }
            11 -> {
                // Joins the PK shown in a summary. The loading dialog is shown before the join
                // starts.
                val activity = target as PkSquareActivity
                activity.showLoadingDialog()
                val viewModel = activity.viewModel
                val aggregated = argument as PkSummary
                val id = aggregated.pkId
                // The callback keeps the activity and the whole summary, not only the id, so the
                // result can refer back to the entry that was tapped.
                val callback = ResultCallback(
                    activity,
                    11,
                    aggregated
                )
                viewModel.viewModelScope.launch(block = JoinPkCoroutine(id, callback, viewModel, null))
                Unit
            }
            12 -> {
                // Closes the given event through the events view model.
                val viewModel = (target as RoomEventsFragment).getEventsViewModel()
                val data = argument as UserEventInfo
                viewModel.viewModelScope.launch(block = CloseEventAction(data, viewModel, null))
                Unit
            }
            13 -> {
                // Unblocks a user from the blacklist screen. The loading dialog is shown first,
                // and the callback gets the activity.
                val activity = target as BlacklistActivity
                activity.showLoadingDialog()
                val viewModel = activity.viewModel
                val userID = (argument as BlacklistUser).id
                val callback = RoomActionHandler(14, activity)
                viewModel.viewModelScope.launch(block = UnblockUserCoroutine(userID, viewModel, callback, null))
                Unit
            }
            14 -> {
                // Opens the wallet from the multi-user game screen.
                val fragment = target as MultipleUserGameFragment
                val currencyType = fragment.baseViewModel.gameInfoLiveData.value?.createInfo?.currencyType
                val activity = argument as FragmentActivity
                // Only currency type 0 opens the default wallet. Any other type, or missing game
                // info where the safe-call chain gives null, opens the wallet with 0. For example,
                // a type of 1 or null goes to openWallet(0, activity).
                if (currencyType == 0) {
                    ChatRoomAppHolder.chatRoomAppInterface.openWalletDefault(activity)
                } else {
                    ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, activity)
                }
                Unit
            }
            15 -> {
                // Deletes a moment from the user's moment list. The callback gets the fragment and
                // the code 16.
                val fragment = target as UserMomentListFragment
                fragment.showLoading(false, null, null)
                val viewModel = fragment.getViewModel()
                val momentId = (argument as UserMomentInfo).momentId
                val callback = TaggedCallback(16, fragment)
                viewModel.viewModelScope.launch(block = DeleteUserMomentJob(momentId, callback, null))
                Unit
            }
            16 -> {
                // Refreshes the like display of one moment row. The holder's binding target must
                // be a UserMomentView.
                val holder = target as UserMomentViewHolder
                val info = argument as UserMomentInfo
                (holder.binding.target as UserMomentView).updateLikes(info)
                Unit
            }
            17 -> {
                // Inflates the stub and binds its two text views. The stub can be inflated only
                // once, so this branch cannot run twice on the same stub.
                val inflated = (target as ViewStub).inflate()
                // id always holds the resource ID of the lookup being tried, so the exception
                // names the view that is missing. If the first view is found and the second is
                // not, id has already moved on to the second ID.
                var id = 2131364348
                var binding: LinearDualTextBinding? = null
                val bg1View = ViewLookup.findChildViewById(2131364348, inflated) as TextView?
                if (bg1View != null) {
                    id = 2131364419
                    val bg2View = ViewLookup.findChildViewById(2131364419, inflated) as TextView?
                    if (bg2View != null) {
                        val root = inflated as LinearLayout
                        binding = LinearDualTextBinding(root, bg1View, bg2View)
                        val stubBinder = argument as RoomStubBinder
                        // The click listener is attached only when both views are found and the
                        // binding is built.
                        ViewUtils.setOnSafeClickListener(root, ReceptionHandler(stubBinder, 1))
                    }
                }
                // Returns the binding, or throws, naming the missing view's resource by its name
                // instead of its number.
                binding ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(inflated.resources.getResourceName(id))
                )
            }
            18 -> {
                // Forwards a comment tap to the holder's listener if one is set. The comment is
                // passed as both arguments.
                val holder = target as CommentViewHolder
                val listener = holder.itemListener
                if (listener != null) {
                    val comment = argument as UserMomentCommentInfo
                    listener.onCommentClick(comment, comment)
                }
                Unit
            }
            19 -> {
                // Sends the selected prop on the store's current tab to a contact. The handler
                // gets the fragment and the contact so it can report the result.
                val storeFragment = target as StorePropsFragment
                storeFragment.showLoading(false, null, null)
                val contact = argument as ContactInfo
                val handler = DispatchingCallback(
                    storeFragment,
                    19,
                    contact
                )
                val viewModel = storeFragment.viewModel
                val tabType = storeFragment.getPropsType()
                val receiverId = contact.userId
                val item: SysPropItem?
                val propItemName: String
                // The tab type chooses which selected-item LiveData to read and a label used only
                // in log messages. For example, tab 2 reads the type-2 item, labeled "mount". Any
                // tab not listed leaves the item null, so it goes to the error path below.
                when (tabType) {
                    1 -> {
                        item = viewModel.mutableType1Item.value as SysPropItem?
                        propItemName = "head wear"
                    }
                    2 -> {
                        item = viewModel.mutableType2Item.value as SysPropItem?
                        propItemName = "mount"
                    }
                    4 -> {
                        item = viewModel.mutableType4Item.value as SysPropItem?
                        propItemName = "chat bubble"
                    }
                    5 -> {
                        item = viewModel.mutableType5Item.value as SysPropItem?
                        propItemName = "card"
                    }
                    9 -> {
                        item = viewModel.mutableType9Item.value as SysPropItem?
                        propItemName = "floating"
                    }
                    12 -> {
                        item = viewModel.mutableType12Item.value as SysPropItem?
                        propItemName = "mic outfit"
                    }
                    1000001 -> {
                        item = viewModel.mutableType1000001Item.value as SysPropItem?
                        propItemName = "static background"
                    }
                    1000002 -> {
                        item = viewModel.mutableType1000002Item.value as SysPropItem?
                        propItemName = "dynamic background"
                    }
                    else -> {
                        propItemName = ""
                        item = null
                    }
                }
                // Checks run in order: a missing item, then a zero receiver, then the card tab,
                // which sends without a price package. Each failure reports through
                // handler.onError(null) so the caller's loading state ends.
                if (item == null) {
                    handler.onError(null)
                    AppUtils.postShortToastRes(2131888442)
                    LogUtil.logError("StoreViewModel", StringBuilder("cur selected ").append(propItemName).append(" props is null.").toString())
                } else if (receiverId == 0L) {
                    handler.onError(null)
                    AppUtils.postShortToastRes(2131886552)
                    LogUtil.logError("StoreViewModel", "cur receiverId is 0.")
                } else if (tabType == 5) {
                    ChatSchedulerConfig.sendCardProp(receiverId, item, handler)
                } else {
                    // The price package is looked up by the same tab type. A missing price map or
                    // a missing entry ends with handler.onError and no toast.
                    val pricePackage = (viewModel.packagePrices.value as Map<*, *>?)?.get(tabType) as PropPricePackage?
                    if (pricePackage == null) {
                        handler.onError(null)
                        LogUtil.logError("StoreViewModel", "cur selected $propItemName props price is null.")
                    } else {
                        // The send coroutine gets the prop id, the receiver, the price and the
                        // prop's event parameters. It runs in GlobalScope on the main dispatcher,
                        // so leaving the fragment does not stop it.
                        val propID = item.id
                        val priceEnum = pricePackage.priceEnum
                        val analyticsParam = item.createEventParamBundle()
                        LogUtil.logError("StoreViewModel", "doSendProp propId: $propID")
                        GlobalScope.launch(
                            Dispatchers.Main,
                            block = SendPropCoroutine(propID, receiverId, priceEnum, handler, analyticsParam, null)
                        )
                    }
                }
                Unit
            }
            20 -> {
                // Removes one user from the room's kick-out list. The loading dialog is shown only
                // when the activity is a BaseActivity.
                val fragment = target as RoomMessageDisableFragment
                (fragment.requireActivity() as? BaseActivity)?.showLoadingDialog()
                val viewModel = fragment.viewModel as NoticeViewModel
                // The job takes a list, so the record's single user id is wrapped in a one-element
                // list.
                val userIDList = listOf((argument as BlackRecord).userId)
                val callback = CallbackDispatcher(23, fragment)
                viewModel.viewModelScope.launch(block = DeleteKickOutBlackListJob(viewModel, userIDList, callback, null))
                Unit
            }
            21 -> {
                // Chooses the wallet from the game dialog, the same way as branch 14.
                val dialog = target as SolnoToGameDialog
                val winnerGameInfo = dialog.getSolnoToViewModel().liveData.value as MultipleUserGameInfo?
                val activity = argument as FragmentActivity
                val gameCreateInfo = winnerGameInfo?.createInfo
                // The default wallet opens only when the game info and its create info are both
                // present and the currency type is 0. Otherwise openWallet(0, activity) is called.
                if (winnerGameInfo != null && gameCreateInfo != null && gameCreateInfo.currencyType == 0) {
                    ChatRoomAppHolder.chatRoomAppInterface.openWalletDefault(activity)
                } else {
                    ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, activity)
                }
                Unit
            }
            22 -> {
                // Renews a prop from the user's own props. The renew event is reported with the
                // argument prop's parameters before anything is checked.
                val fragment = target as PropRenewalFragment
                fragment.showLoading(false, null, null)
                val record = AnalyticsEvent("sto_prop_renew", 7)
                val renewedProp = argument as UserPropItem
                record.putAll(renewedProp.createEventParamBundle())
                record.report()
                val callback = AnalyticsEvent(fragment, 18, renewedProp)
                val viewModel = fragment.propsViewModel
                val propsType = fragment.propsType
                // The prop that is renewed is the one stored for the fragment's current props
                // type, looked up again from the view model.
                val prop = (viewModel.items.value as Map<*, *>?)?.get(propsType) as UserPropItem?
                if (prop == null || prop.propId == null) {
                    LogUtil.error("StoreMineViewModel", "renewProp. prop id or type is null")
                    callback.onError(null)
                } else {
                    val pricePackage = (viewModel.pricePackages.value as Map<*, *>?)?.get(propsType) as PropPricePackage?
                    if (pricePackage == null) {
                        LogUtil.error("StoreMineViewModel", "renewProp. prop id or type is null")
                        callback.onError(null)
                    } else {
                        LogUtil.info("StoreMineViewModel", "renewProp, propId: propId")
                        // The condition above already checked that propId is not null.
                        val propID: Long = prop.propId!!
                        val priceEnum = pricePackage.priceEnum
                        val analyticsParam = prop.createEventParamBundle()
                        LogUtil.debug("StoreViewModel", "doBuyProp propId: $propID")
                        // A buy event with the stored prop's parameters is reported just before
                        // the purchase coroutine starts. It carries the same parameters that go to
                        // the coroutine.
                        val record2 = AnalyticsEvent("sto_prop_buy", 7)
                        record2.putAll(analyticsParam)
                        record2.report()
                        GlobalScope.launch(
                            Dispatchers.Main,
                            block = PropBuyCoroutine(propID, priceEnum, callback, analyticsParam, true, null)
                        )
                    }
                }
                Unit
            }
            // Removes downloads by id and publishes their new state.
            23 -> updateDownloadStatuses()
            24 -> {
                // Removes the user's seat-change request, but only while a room id is set.
                val roomID = RoomState.roomStore.roomState.roomId
                if (roomID != null) {
                    val viewModel = (target as SeatQueueFragment).seatQueueViewModel
                    val seatPanel = argument as RoomSeatPanelBinding
                    val callback = SeatQueueCallback(seatPanel, 1)
                    viewModel.viewModelScope.launch(
                        block = RemoveChangeSeatCoroutine(roomID, 0L, true, callback, null, null)
                    )
                }
                Unit
            }
            25 -> {
                // Enters a room from the friend list, with the source "friend_list" and a flag
                // value. The type "2" event is reported after the navigation call.
                RoomNavigator.enterRoom(target as Context, argument as String, "friend_list", null, null, null, null, 0x100)
                val event = AnalyticsEvent("rel_list_in_room_click", 7)
                event.putString("type", "2")
                event.report()
                Unit
            }
            26 -> {
                // Detaches the swipe helper from its view and handler, then gives the lottery
                // entry root a new touch handler.
                val handler = target as GestureSwipeHelper
                handler.targetView = null
                handler.onSwipeMoved = null
                val binding = argument as LotteryEntryBinding
                binding.root.setTouchEventHandler(TouchEventHandler())
                Unit
            }
            27 -> {
                // A blank or null script name is ignored.
                val script = target as String?
                if (script != null && !script.isBlank()) {
                    // Only call into pages that are still attached.
                    val webView = (argument as WebView).takeIf { it.isAttachedToWindow }
                    if (webView != null) {
                        // The name is called as a function with no arguments; for example,
                        // "refresh" becomes "javascript:refresh()". The result callback is null,
                        // so any value returned is dropped.
                        webView.evaluateJavascript("javascript:" + script + "()", null)
                    }
                }
                Unit
            }
            28 -> {
                val viewModel = target as BackPressCallback
                val activity = argument as MedalActivity
                // The back callback is turned off before navigating back, so the back press goes on
                // to the screen's default handling instead of asking again.
                viewModel.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                Unit
            }
            else -> {
                // The fallback for every other opcode. It enters the room whose id is the
                // argument, using the target as the activity.
                RoomNavigator.enterRoom(target as BaseActivity, argument as String)
                Unit
            }
        }

    /**
     * Takes a FetchManager target and a list of download ids. It returns the downloads that were
     * removed, after they are marked with status 8 and sent to the delegate.
     */
    private fun updateDownloadStatuses(): Any? {
        val fetchHandler = (target as FetchManager).fetchHandler as FetchHandler
        val ids = argument as List<*>
        val fetchImpl = fetchHandler.fetchImpl
        // The store is opened, queried and notified while holding the fetch instance's lock. Other
        // code that holds the same lock therefore never sees the removal without its store
        // notification.
        val removed = synchronized(fetchImpl.lock) {
            val store = fetchImpl.downloadStore
            // The store must be open before its database is queried.
            store.ensureOpen()
            val removedDownloads = store.database.query().removeByIds(ids)
            store.notifyRemoved(removedDownloads, false)
            removedDownloads
        }
        // The listeners below run outside the lock and get a new mutable copy of the removed list.
        val downloadsToUpdate = (removed as List<DownloadInfo>).toMutableList()
        // The handler is told first and then the fetch instance. An id that matched nothing gives
        // an empty list, so the loop below does nothing.
        fetchHandler.onDownloadsRemoved(downloadsToUpdate)
        fetchImpl.notifyRemoved(downloadsToUpdate)
        for (download in downloadsToUpdate) {
            download.status = 8
            // The delegate is read again for each download and skipped while it is null, so
            // updates are only sent while a delegate is set.
            val delegate = fetchImpl.getDelegate()
            if (delegate != null) {
                (delegate as FetchDelegate).onDownloadUpdated(download)
            }
        }
        return downloadsToUpdate
    }
}
