/*
 * Turns one integer kind into one of thirty small UI actions, run on the target captured at
 * construction and the argument passed at each call. Each instance is a one-argument Kotlin
 * function, so it can be passed wherever such a callback is expected: a view click, a
 * LiveData-style observer or a dialog listener. The kind fixes which branch runs, and so which
 * types target and p1 must have; a wrong pairing fails with a cast exception at call time. Most
 * branches dismiss a dialog, open a screen or refill an adapter. The two longest start Facebook
 * and Google sign-in from a button wrapper.
 */
package app.room.seat2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import audience.AudienceEnterBinding
import navigation.NavigationCallback as SimpleCallback
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.appbase.repository.task.proto.GetZaltaTraGiftTaskResult
import com.telvilia.appbase.repository.user.proto.RecommendUser
import com.telvilia.selmeria.module.room.component.share.ContactListFragment as NorreLorFragment
import com.telvilia.vgo.R
import com.telvilia.vgo.module.game.broadcast.LorneNoFragment
import com.telvilia.vgo.module.login.facebook.FbLoginBtnWrapper
import com.telvilia.vgo.module.login.google.GoogleLoginBtnWrapper
import com.telvilia.widget.widget.web.BaseWebView
import app.relation.UserRelationModel as CommentSender
import app.util2.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintParams
import app.elnodex.RoomConveneFloatingView as ConvenePopup
import app.elnodex.ActivityStartedFloatingView as ConveneResultPopup
import app.elnodex.RecommendRoomFloatingView as ConveneSeatPopup
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import databinding.FamilyRankBinding
import databinding.GameBroadcastBinding
import com.telvilia.vgo.module.wallet.WalletFragment as RoomFamilyRankFragment
import app.moment.im.DefaultResizeMode.Companion as FamilyRankingLauncher
import com.facebook.login.LoginConfiguration
import com.facebook.login.CodeChallengeMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginClient.Result.Code as LoginResultCode
import auth.facebook.FacebookLoginListener as FacebookPermissions
import com.facebook.AccessToken
import com.facebook.internal.FragmentWrapper
import room.gift.RoomGiftPagesFragment
import chatroom.gift.GiftPanelFragment
import app.telrono.NamingGuideDialogFragment as GuideDialogFragment
import app.userlist.UserListDialogFragment as GuideTipsDialogFragment
import app.log.LogUtil
import app.cache.key.ChatRoomHub
import org.json.JSONException
import org.json.JSONObject
import app.ui.dialog2.ProfileBindingDialogFragment
import app.ui.dialog2.ProfileDialogFragment
import app.ui.groupheader.GroupHeaderHolder
import app.ui.groupheader.GroupHeaderClickListener
import app.room.adapter.ProfileGroupAction
import medal.MedalGroupFragment as RankListFragment
import roomstate.RoomState
import app.room.prop.ConfirmDialogFragment
import chatroom.state.RoomState as RoomUiEvent
import app.dialog.PriorityDialogScheduler as SeatQueue
import seatqueue.SeatQueueItemFilter
import app.ui.base.BaseFragmentV1
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.widget.widget.item.WidgetSettingToggleItem as SwitchRowView
import analytics.Analytics
import ui.DimensionUtils as UiUtils
import app.webcache.WebBrowseLauncher as WebPageLauncher
import widgets.ActionHost
import app.ui.binding.RoomGiftPagesBinding as GiftPagesBinding
import java.util.UUID

/**
 * Holds no state beyond the two constructor values, so the same instance can be invoked any number
 * of times; every effect lands on target or on shared singletons such as RoomState and the
 * priority dialog queue.
 */
class ViewActionHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Unit {
    /**
     * What p1 carries depends on kind: a clicked View for 2, 5, 6, 8, 9, 10 and 25, a String for 7
     * and 20, a Boolean for 12, a Long for 18, lists or maps for 14, 15, 16 and 26, and nothing at
     * all for most others. Early returns and falling off the when end the call the same way, since
     * nothing follows the when.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (target as RoomSeatFragment).dismiss()
            }
            1 -> {
                (target as ActionHost).handler.perform()
            }
            2 -> {
                // The context comes from the clicked view, so the profile screen opens from
                // whatever activity hosts that view.
                val context = (p1 as View).context
                ChatRoomHub.openUserProfile(context, (target as RecommendUser).id, null, 28)
                return
            }
            3 -> {
                (target as ProfileDialogFragment).dismiss()
            }
            4 -> {
                (target as ProfileBindingDialogFragment).dismiss()
            }
            5 -> {
                // Same as kind 2, but the profile opened is the first user of the friend-request
                // system message.
                val context = (p1 as View).context
                ChatRoomHub.openUserProfile(context, (target as AddFriendSysMsg).userAId, null, 28)
            }
            6 -> {
                val view = p1 as View
                // Both login buttons act only off Firebase Test Lab devices; otherwise the
                // click is logged and ignored.
                if (!AppUtils.isFirebaseTestLab) {
                    LogUtil.info("VgoLogin", "[FbLoginBtnWrapper] user click login with facebook")
                    val fbWrapper = target as FbLoginBtnWrapper
                    // Only the first click on a given wrapper runs the login flow; later clicks
                    // skip straight to the final return without launching or forwarding the click.
                    // The flag is set before anything that can throw, so it stays true after a
                    // failed attempt too.
                    if (!fbWrapper.registered) {
                        fbWrapper.registered = true
                        val loginManager = LoginManager.getInstance()
                        val permissions = FacebookPermissions.permissions as Collection<String>
                        val fragmentWrapper = FragmentWrapper(fbWrapper.fragment)
                        // Read-login requests must not carry publish or manage permissions; one
                        // such entry throws FacebookException here, and it propagates out of
                        // invoke before any request is built.
                        for (permission in permissions) {
                            if (LoginManagerHelper.isPublishPermission(permission)) {
                                throw FacebookException(
                                    "Cannot pass a publish or manage permission ($permission) to a request for read authorization"
                                )
                            }
                        }
                        // The configuration generates the nonce and the PKCE code verifier that
                        // the request below carries.
                        val loginConfig = LoginConfiguration(permissions as List<String>)
                        var codeChallenge = loginConfig.codeVerifier
                        var codeChallengeMethod = CodeChallengeMethod.S256
                        try {
                            // The S256 challenge is a hash of the verifier; only if hashing throws
                            // does the method switch to PLAIN.
                            codeChallenge = PkceUtil.generateCodeChallenge(codeChallenge)
                        } catch (e: FacebookException) {
                            // the plain verifier is sent as challenge
                            codeChallengeMethod = CodeChallengeMethod.PLAIN
                        }
                        // The random UUID is the auth id for this one attempt; it tags the logging
                        // bundle below so start and completion events can be matched.
                        val request = LoginRequest(
                            loginConfig.permissions.toSet(),
                            com.facebook.FacebookSdk.getApplicationId(),
                            UUID.randomUUID().toString(),
                            loginConfig.nonce,
                            loginConfig.codeVerifier,
                            codeChallenge,
                            codeChallengeMethod,
                        )
                        // Marks the request as reauthorization whenever a current access token is
                        // still active, so an already logged-in user goes through reauthorization
                        // rather than a fresh login.
                        request.isReauthorize = AccessToken.isCurrentAccessTokenActive()
                        request.messengerPageId = null
                        request.resetMessengerState = false
                        request.isFamilyLogin = false
                        request.skipAccountDeduplication = false
                        // The same activity is used to look up the logger here and to log the
                        // failed completion further down.
                        val activity = fragmentWrapper.activity
                        val loginLogger = LoginManagerHelper.loggerHolder.getLogger(activity)
                        // Start logging is optional: with no logger, or with one that CrashShield
                        // has flagged as crashing, the flow goes straight to callback
                        // registration.
                        if (loginLogger != null) {
                            val eventName =
                                if (request.isFamilyLogin) "foa_mobile_login_start" else "fb_mobile_login_start"
                            if (!CrashShieldHandler.isObjectCrashing(loginLogger)) {
                                // Any throwable raised while logging goes to CrashShieldHandler
                                // instead of propagating, so a logging failure cannot stop the
                                // login launch.
                                try {
                                    val bundle = LoginManagerHelper.newAuthorizationLoggingBundle(request.authId)
                                    // A JSONException drops only the 6_extras entry; the start
                                    // event is still logged with the base bundle.
                                    try {
                                        val extras = JSONObject()
                                        extras.put("login_behavior", "NATIVE_WITH_FALLBACK")
                                        extras.put("request_code", com.bumptech.glide.load.engine.i_2.a(1))
                                        extras.put("permissions", TextUtils.join(",", request.permissions))
                                        extras.put("default_audience", request.defaultAudience.toString())
                                        extras.put("isReauthorize", request.isReauthorize)
                                        val facebookVersion = loginLogger.facebookVersion
                                        if (facebookVersion != null) {
                                            extras.put("facebookVersion", facebookVersion)
                                        }
                                        val targetApp = request.loginTargetApp
                                        if (targetApp != null) {
                                            extras.put("target_app", targetApp.value)
                                        }
                                        bundle.putString("6_extras", extras.toString())
                                    } catch (e: JSONException) {
                                    }
                                    loginLogger.eventsLogger.logEvent(eventName, bundle)
                                } catch (e: Throwable) {
                                    CrashShieldHandler.handleThrowable(e, loginLogger)
                                }
                            }
                        }
                        // The callback is registered before the activity starts, so that when a
                        // result arrives for this request code, the Facebook callback manager can
                        // hand it to LoginResultCallback and on to loginManager.
                        com.facebook.internal.CallbackManagerImpl.registerStaticCallback(
                            com.bumptech.glide.load.engine.i_2.a(1),
                            LoginResultCallback(loginManager)
                        )
                        // An explicit intent to FacebookActivity, with the login behavior as
                        // action and the parcelled request under the key that FacebookActivity
                        // reads.
                        val intent = Intent()
                        intent.setClass(com.facebook.FacebookSdk.getApplicationContext(), FacebookActivity::class.java)
                        intent.action = request.loginBehavior.toString()
                        val requestBundle = Bundle()
                        requestBundle.putParcelable("request", request)
                        intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                        // A null resolveActivity means FacebookActivity is not declared in the
                        // manifest; that case and ActivityNotFoundException both yield started =
                        // false and lead to the error path.
                        val started = if (com.facebook.FacebookSdk.getApplicationContext().packageManager.resolveActivity(intent, 0) != null) {
                            try {
                                val requestCode = com.bumptech.glide.load.engine.i_2.a(1)
                                fragmentWrapper.startActivityForResult(intent, requestCode)
                                true
                            } catch (e: ActivityNotFoundException) {
                                false
                            }
                        } else {
                            false
                        }
                        // On success the start is reported and the click is passed on to the
                        // wrapped button, if there is one.
                        if (started) {
                            AnalyticsEvent("login_fb_login_api_start", 7).report()
                            fbWrapper.btn?.onClick(view)
                            return
                        }
                        // On failure, completion is logged with the ERROR code before the same
                        // exception is thrown out of invoke, so the caller sees the failure.
                        val exception = FacebookException(
                            "Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest."
                        )
                        LoginManager.logCompleteLogin(activity, LoginResultCode.ERROR, null, exception, false, request)
                        throw exception
                    }
                } else {
                    LogUtil.info("VgoLogin", "[FbLoginBtnWrapper] isFirebaseLabTest == true, ignore facebook click")
                }
                return
            }
            7 -> {
                (target as BaseWebView).client.url = p1 as String
                return
            }
            8 -> {
                val view = p1 as View
                // Unlike the Facebook branch, this one has no registered guard, so every click off
                // Test Lab launches a new sign-in intent.
                if (!AppUtils.isFirebaseTestLab) {
                    LogUtil.info("VgoLogin", "[GoogleLoginBtnWrapper] user click login with google")
                    val libInstance = target as GoogleLoginBtnWrapper
                    LogUtil.info("GoogleLoginBtnWrapper", "signIn")
                    // The sign-in client must already exist on the wrapper; a null client throws
                    // here.
                    val signInClient = libInstance.signInClient!!
                    val mode = signInClient.implementationMode()
                    // A mode of 0 throws before any intent is created, so no loading dialog is
                    // shown.
                    if (mode == 0) {
                        throw NullPointerException()
                    }
                    val options = signInClient.options
                    val context = signInClient.context
                    // the sign-in intent depends on the client's implementation mode
                    val iCreate = when (mode - 1) {
                        2 -> {
                            SignInIntents.logger.debug("getFallbackSignInIntent()")
                            val iE = SignInIntents.create(context, options as GoogleSignInOptions)
                            iE.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN")
                            iE
                        }
                        3 -> {
                            SignInIntents.create(context, options as GoogleSignInOptions)
                        }
                        else -> {
                            SignInIntents.logger.debug("getNoImplementationSignInIntent()")
                            val iE2 = SignInIntents.create(context, options as GoogleSignInOptions)
                            iE2.setAction("com.google.android.gms.auth.NO_IMPL")
                            iE2
                        }
                    }
                    // The loading dialog is shown before launch. The intent is started from the
                    // wrapper's fragment, so the result comes back to that fragment with request
                    // code 12.
                    libInstance.showLoadingDialog()
                    libInstance.fragment.startActivityForResult(iCreate, 12)
                    // Reports the API start, forwards the click to the wrapped button, then
                    // reports the click event typed with the wrapper's requestCode.
                    val apiStartEvent = AnalyticsEvent("login_thirdparty_login_api_start", 7)
                    apiStartEvent.putInt(5, "authType")
                    apiStartEvent.report()
                    libInstance.btn?.onClick(view)
                    val clickEvent = AnalyticsEvent("login_with_google_click", 7)
                    clickEvent.putString("type", GoogleLoginBtnWrapper.requestCode)
                    clickEvent.report()
                } else {
                    LogUtil.info("VgoLogin", "[GoogleLoginBtnWrapper] isFirebaseLabTest == true, ignore google click")
                }
                return
            }
            9 -> {
                // Forwards the click to the shared group-header listener with the medal-wall
                // action; kind 10 does the same with the store action.
                GroupHeaderClickListener.onAction(target as GroupHeaderHolder, ProfileGroupAction.MEDAL_WALL, p1 as View)
                return
            }
            10 -> {
                GroupHeaderClickListener.onAction(target as GroupHeaderHolder, ProfileGroupAction.MINE_STORE, p1 as View)
                return
            }
            11 -> {
                (target as SwitchRowView).switchView.toggle()
                return
            }
            12 -> {
                // A null p1 throws on this cast; false does nothing, and only true asks the queue
                // to show its next dialog.
                val loading = p1 as Boolean
                if (loading) {
                    (target as SeatQueue).scheduleNextDialog()
                    return
                }
            }
            13 -> {
                (target as DialogFragment).dismiss()
            }
            14 -> {
                val dto = p1 as SysGiftDto?
                val magicGiftPageView = (target as GiftPanelFragment).adapter
                // Selects the gift only when it is in the adapter's current items. A null gift, or
                // one not in the list, clears any earlier selection, and the redraw then happens
                // only if something was selected before.
                if (dto != null && magicGiftPageView.items.contains(dto)) {
                    magicGiftPageView.selectedGift = dto
                    magicGiftPageView.notifyDataSetChanged()
                } else if (magicGiftPageView.selectedGift != null) {
                    magicGiftPageView.selectedGift = null
                    magicGiftPageView.notifyDataSetChanged()
                }
                return
            }
            15 -> {
                val list = p1 as List<Nothing>?
                val lorneNoFragment = target as LorneNoFragment
                val broadcastAdapter = lorneNoFragment.adapter
                // A null list is treated as empty, so the adapter is always cleared and refilled,
                // and always redrawn.
                val events = list ?: emptyList()
                broadcastAdapter.items.clear()
                broadcastAdapter.items.addAll(events)
                broadcastAdapter.notifyDataSetChanged()
                // A non-empty list shows both the container and the list view; a null or empty
                // list hides only the container, leaving the list view's visibility unchanged.
                if (!list.isNullOrEmpty()) {
                    (lorneNoFragment.binding as GameBroadcastBinding?)?.container?.visibility = View.VISIBLE
                    (lorneNoFragment.binding as GameBroadcastBinding?)?.listView?.visibility = View.VISIBLE
                } else {
                    (lorneNoFragment.binding as GameBroadcastBinding?)?.container?.visibility = View.GONE
                }
                return
            }
            16 -> {
                // The map is keyed by category. A null map throws at the lookup below, but only
                // when the fragment has a category; with no category nothing is updated.
                val giftsMap = p1 as Map<String, List<SysGiftDto>>?
                val giftPagesFragment = target as RoomGiftPagesFragment
                androidx.privacysandbox.ads.adservices.java.internal.a_2.m(
                    "initViewModel giftsMapLiveData observe. category: ",
                    giftPagesFragment.category,
                    "RoomGiftPagesFragment"
                )
                val currentTab = giftPagesFragment.category
                if (currentTab != null) {
                    // A category missing from the map yields an empty list, which gives zero pages
                    // and shows the empty view.
                    val list_2 = giftsMap!![currentTab] ?: emptyList()
                    val arg = giftPagesFragment.arguments
                    // In chat mode, set through the is_chat argument, magic gifts are left out
                    // before paging, so page counts cover only the gifts that are shown.
                    val giftList = if (arg != null && arg.getBoolean("is_chat", false)) {
                        list_2.filter { !it.isMagicGift }
                    } else list_2

                    val giftViewPagerAdapter = giftPagesFragment.pagerAdapter!!
                    val listSize = giftList.size

                    // calculate page count, 8 gifts per page
                    val pageCount = listSize / 8
                    // Rounds up to whole pages of eight. Example: 19 gifts give 19 / 8 = 2 with
                    // remainder 3, so 3 pages.
                    val instance = if (listSize % 8 != 0) pageCount + 1 else pageCount
                    // set view data
                    giftViewPagerAdapter.pages.clear()
                    // Pages are cleared first and then rebuilt, so a refresh never keeps stale
                    // pages. With 19 gifts the slices are 0 to 8, 8 to 16 and 16 to 19, the last
                    // cut short by minOf.
                    for (i in 0 until instance) {
                        val start = i * 8
                        val end =
                            minOf(((i + 1) * 8), giftList.size)
                        val subList = giftList.subList(start, end)
                        giftViewPagerAdapter.pages.add(subList)
                        LogUtil.debug(
                            "GiftViewPagerAdapter",
                            "setViewData giftList size: ${giftViewPagerAdapter.pages.size} pageList:${subList.size}"
                        )
                    }
                    // The adapter is refreshed before page positions are looked up, so
                    // getPositionOfGift searches the rebuilt pages.
                    giftViewPagerAdapter.notifyDataSetChanged()
                    (giftPagesFragment.binding as GiftPagesBinding?)?.emptyView?.isVisible = giftList.isEmpty()

                    // update view data
                    LogUtil.debug("RoomGiftPagesFragment", "updateViewData giftList size: ${giftList.size} instance:${giftList.size}")
                    // An explicit gift_id argument takes priority; only without one does the
                    // fragment fall back to the gift remembered in RoomState.
                    val giftId =
                        giftPagesFragment.arguments?.takeIf { it.containsKey("gift_id") }?.getLong("gift_id")
                    if (giftId != null) {
                        val itemPosition = giftPagesFragment.pagerAdapter?.getPositionOfGift(giftId)
                        // A missing adapter or a result of -1 means the gift is on no page, and
                        // the pager stays where it is. When the gift is found, the page jumps
                        // without animation and the id is stored in
                        // GiftPanelFragment.pendingGiftId.
                        if (itemPosition != null && itemPosition != -1) {
                            (giftPagesFragment.binding as GiftPagesBinding?)?.viewPager?.setCurrentItem(itemPosition, false)
                            GiftPanelFragment.pendingGiftId = giftId
                        }
                    } else {
                        val category = giftPagesFragment.category
                        // The remembered gift is restored only on the tab whose category matches
                        // the stored gift type, so other tabs open on their first page.
                        if (category == RoomState.roomState.giftType) {
                            val itemPosition = giftPagesFragment.pagerAdapter?.getPositionOfGift(RoomState.roomState.giftId)
                            if (itemPosition != null && itemPosition != -1) {
                                (giftPagesFragment.binding as GiftPagesBinding?)?.viewPager?.setCurrentItem(itemPosition, false)
                            }
                        }
                    }
                }
                return
            }
            17 -> {
                // This cast only checks that target is a View; the view itself is not used
                // afterwards.
                target as View
                // The activity comes from the reference kept in AppUtils. A missing reference, a
                // non-FragmentActivity or an empty fragment list each end the branch with no
                // dialog shown.
                val activity = AppUtils.instanceRef?.get() as Activity?
                val fragmentActivity = activity as? FragmentActivity
                if (fragmentActivity != null) {
                    val fragmentManager = fragmentActivity.supportFragmentManager
                    if (fragmentManager != null) {
                        val fragments = fragmentManager.fragments
                        if (fragments != null) {
                            // Takes the first fragment the support manager lists and shows the
                            // dialog through that fragment's parent manager.
                            val topFragment = fragments.firstOrNull() as Fragment?
                            if (topFragment != null) {
                                val dialog: DialogFragment = GuideDialogFragment()
                                // Showing a dialog after the state has been saved would throw
                                // IllegalStateException, so in that case the dialog is skipped,
                                // not queued.
                                if (!topFragment.isStateSaved) {
                                    dialog.show(topFragment.parentFragmentManager, null)
                                }
                            }
                        }
                    }
                }
            }
            18 -> {
                val shareUid = p1 as Long
                (target as NorreLorFragment).selectListener?.inviteUser(shareUid)
                return
            }
            19 -> {
                (target as GuideTipsDialogFragment).dismiss()
                return
            }
            20 -> {
                val comment = p1 as String
                (target as CommentSender?)?.sendFriendRequest(comment, SimpleCallback(14))
                return
            }
            21 -> {
                val seatPopup = target as ConveneSeatPopup
                val seatQueue = SeatQueue.instance
                // Queued entries of this popup's dialog type are removed while holding the queue's
                // lock, the same object the queue is synchronized on, so a pending copy of the
                // popup does not reappear. The floating view is removed even when no queue
                // instance exists.
                if (seatQueue != null) {
                    val seatIndex = seatPopup.getPriority().dialogType
                    synchronized(seatQueue) {
                        seatQueue.items.removeAll(SeatQueueItemFilter(seatIndex, 0))
                    }
                }
                seatPopup.removeFloatingView()
                return
            }
            22 -> {
                (target as ConvenePopup).removeFloatingView()
                // The close is logged only after the floating view has been removed.
                Analytics.logEvent("r_convene_click_close")
            }
            23 -> {
                (target as ConveneResultPopup).removeFloatingView()
                return
            }
            24 -> {
                (target as RankListFragment).setupTabs()
                return
            }
            25 -> {
                val view = p1 as View
                (target as GetZaltaTraGiftTaskResult).activityUrl?.let {
                    WebPageLauncher.open(12, view.context, it)
                }
                return
            }
            26 -> {
                val products = p1 as List<Nothing>?
                val roomFamilyRankFragment: RoomFamilyRankFragment = target as RoomFamilyRankFragment
                val searchAdapter = roomFamilyRankFragment.adapter
                // A null list throws here; an empty one clears the adapter and shows the empty
                // view.
                searchAdapter.products = products!!
                searchAdapter.notifyDataSetChanged()
                (roomFamilyRankFragment.binding as FamilyRankBinding?)?.emptyView?.visibility =
                    if (products.isEmpty()) View.VISIBLE else View.GONE
                return
            }
            27 -> {
                Analytics.logEvent("task_join_family_click")
                // requireContext throws if the fragment is not attached, which happens after the
                // analytics event has already been logged.
                val context = (target as Fragment).requireContext()
                FamilyRankingLauncher.openFamilyRanking(context, true)
                return
            }
            28 -> {
                val confirmDialog = target as ConfirmDialogFragment
                // The dialog is dismissed before the positive callback runs, so the callback can
                // open other UI without this dialog on top. A null callback only dismisses.
                confirmDialog.dismiss()
                confirmDialog.onPositiveClick?.invoke()
                return
            }
            else -> {
                val event = p1 as RoomUiEvent
                val r0 = target as BaseFragmentV1<*>
                // A hidden event hides the whole audience-enter view and skips the seat-type
                // check.
                if (event.isHidden) {
                    (r0.binding as AudienceEnterBinding?)?.root?.isGone = true
                    return
                } else {
                    // Seat type 1 gets the big avatar and types 2, 3 and 6 the small one; any
                    // other type, or a missing room info or config, hides the view. This branch
                    // only ever hides the root and never makes it visible.
                    val roomConfig = RoomState.roomStore.roomState.roomInfo?.roomConfig
                    val seatType = roomConfig?.seatType
                    if (seatType != null && seatType == 1) {
                        (r0.binding as AudienceEnterBinding?)?.let { fragmentRoomAudienceEnterBinding ->
                            val vAvatar = fragmentRoomAudienceEnterBinding.avatar
                            val layoutParams = vAvatar.layoutParams as? ConstraintParams
                            if (layoutParams != null) {
                                // The size is read from a dimension resource in pixels. Setting
                                // the layout params again is what applies the new width and
                                // height, since changing the object alone does not update the
                                // view.
                                val dimension = UiUtils.getDimenPx(R.dimen.room_mic_avatar_big, AppUtils.appContext)
                                layoutParams.width = dimension
                                layoutParams.height = dimension
                                vAvatar.layoutParams = layoutParams
                            }
                        }
                    } else if (seatType != 2 && seatType != 3 && seatType != 6) {
                        (r0.binding as AudienceEnterBinding?)?.root?.isGone = true
                    } else {
                        (r0.binding as AudienceEnterBinding?)?.let { fragmentRoomAudienceEnterBinding2 ->
                            val vAvatar2 = fragmentRoomAudienceEnterBinding2.avatar
                            val layoutParams2 = vAvatar2.layoutParams as? ConstraintParams
                            if (layoutParams2 != null) {
                                val dimension2 = UiUtils.getDimenPx(R.dimen.room_mic_avatar_small, AppUtils.appContext)
                                layoutParams2.width = dimension2
                                layoutParams2.height = dimension2
                                vAvatar2.layoutParams = layoutParams2
                            }
                        }
                    }
                }
            }
        }
    }
}
