/*
 * Routes many unrelated UI, network, image-loading and SDK callbacks through one class. Each
 * callback picks its behavior from the integer type and an untyped target. Every method casts
 * target to the type it needs, such as a fragment, an activity, a SmartRefreshLayout,
 * SharedPreferences, a ContentResolver or a continuation, so a caller must pair each type with the
 * matching target or the cast throws. onError(Int?) and onSuccess() switch on type, while most
 * other methods assume one fixed target type. The Context constructor makes a
 * SharedPreferences-backed store of game package records, and loadUserMoments is the only method
 * that replaces target after construction.
 */
package login2

import android.app.Activity
import androidx.fragment.app.FragmentManager
import chat.DialogOkListener
import app.ui.anim.ResultAnimWrapper as ResultAnimHost
import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.prop.store.BackgroundMineFragment
import app.rennefen.RenneFenFragment
import app.binding2.CountrySelectBinding
import app.security.ChatRoomAppHolder
import props.PropsCallback as ResultAction
import app.dispatch.ActionDispatcher as TargetAction
import props.PropsCallback as FragmentResultCallback
import app.security.ChatRoomAppHolder as ChatRoomModule
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.internal.measurement.EventListenerWrapper
import com.google.android.gms.internal.measurement.AppMeasurementClient
import com.google.android.gms.internal.measurement.DeferredMeasurementCall
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.telvilia.appbase.module.user.UserFriendRelationModel
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.country.model.GetApplyUpdateCountryInfoResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentListReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentListResult
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.chatroom.repository.pk.proto.PkUserInfo
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToComponent
import com.telvilia.selmeria.module.room.component.pk.square.PkSquareActivity
import com.telvilia.selmeria.module.room.component.pk.square.`PkSquareListAdapter$OnItemClickListener` as PkUserClickListener
import com.telvilia.selmeria.module.room.component.profiler.ExitRoomMemberBottomMenu
import com.telvilia.selmeria.module.room.component.profiler.child.roomevents.RoomEventPagedListAdapter
import com.telvilia.selmeria.module.room.component.profiler.child.roommember.RoomMemberAdapter
import com.telvilia.selmeria.module.room.component.seats.menu.PopMenuAdminClickSeat
import com.telvilia.selmeria.module.setting.blocked.RoomBlockedListAdapter
import com.telvilia.selmeria.module.setting.theme.background.mine.OnPropLongClickListener
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.country.CountrySelectListAdapter
import com.telvilia.vgo.module.family.detail.menu.`FamilyBottomMenu$FamilyMenuListener` as FamilyMenuListener
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult
import com.telvilia.vgo.module.search.user.OnItemClickListener as SearchUserClickListener
import com.telvilia.vgo.module.store.mine.child.`StoreMyPropsAdapter$OnPropClickListener` as OnPropClickListener
import com.telvilia.vgo.module.store.mine.topping.ToppingCardRoomSelectActivity
import app.ui.anim.ResultAnimWrapper as ResultAnimViewWrapper
import com.telvilia.widget.widget.ui.picture.`PictureDraweePagerAdapter$OnPhotoViewTabListener` as OnPhotoViewTabListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.callback.CallbackDispatcher
import com.yalantis.ucrop.callback.CropBoundsChangeListener
import com.yalantis.ucrop.view.UCropView
import app.util2.AppUtils
import app.util2.TimeUtils as TimeFormat
import app.config2.AppConfigHolder
import app.common.ChatRoomProvider.Companion as ContactIntents
import app.contactselect.ContactSelectAction as ContactSelectParams
import app.contactselect.StoreSendType as ContactSelectScene
import app.alphabet.CountrySelectFragment
import app.login.LocalUserRepository
import app.ui2.DialogHelper as DialogUtils
import account.bind.ChangePhoneOrEmailInfoFragment as UnbindEmailFragment
import app.util4.ErrorHandler
import app.ui.dispatch3.AnalyticsEvent
import gamepackage.GamePackageInfo
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment as GiftPanelFragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.log.LogUtil as Logger
import com.luck.picture.lib.entity.LocalMedia as PickedMedia
import media.toUri
import chatroom.member.RoomMemberFragment
import app.roommember.model.SortOption
import com.telvilia.appbase.repository.moment.MomentService
import app.network.ServiceFactory
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import org.json.JSONException
import org.json.JSONObject
import app.usergame.ui.UserGameInfoFragment as ImagePickFragment
import app.usergame.ui.UploadPictureCoroutine
import chatroom.pk.PkSquareUserCallback as PkInviteAction
import com.scwang.smartrefresh.layout.constant.RefreshState as PullState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import room.search.SearchRoomFragment as RequestFragment
import roomstate.RoomState
import app.chatroom.mute.DispatchCallback as PropResultCallback
import app.chatroom.mute.RoomMessageDisableFragment as UserListFragment
import app.chatroom.seat.OwnerSeatWidgetWrapper as SeatMenuHandler
import analytics.Analytics
import app.prop.recycler.getAllRelationListCoroutine2
import app.prop.recycler.PropRenewalFragment as StoreMyPropsFragment
import com.opensource.svgaplayer.SVGAVideoEntity as SvgaVideoItem
import com.opensource.svgaplayer.SVGADrawable
import app.login.LocalUserRepository as UserSession
import app.util4.ErrorHandler as CommonUtils
import verify.VerifyResultCallback
import volatile_.`break$do`
import java.util.regex.Pattern
import kotlin.coroutines.resume

/**
 * Several implemented interfaces share method names, so the overloads are told apart only by
 * parameters: onError(Int?) serves request results, onError(Throwable?) serves SVGA parsing, and
 * onSuccess() and onSuccess(String) serve different flows. Two build overloads exist for the same
 * reason, one for ModelLoaderFactory and one for LocalUriFetcherFactory. Several import aliases
 * name the same class, for example ResultAction and FragmentResultCallback, UserSession and
 * LocalUserRepository, and CommonUtils and ErrorHandler.
 */
class CaptchaResultCallback : CountrySelectListAdapter.OnItemClickListener, PopMenuAdminClickSeat.ItemClickListener,
    OnPropLongClickListener, SimpleResultCallback, SearchUserClickListener,
    ResultAnimViewWrapper.AnimationListener, UserFriendRelationModel.AddFrdCallback,
    FamilyMenuListener, OnVgoServerCaptchaResult, PkUserClickListener,
    ExitRoomMemberBottomMenu.OnClickCallback, RoomEventPagedListAdapter.OnItemClickListener,
    RoomMemberAdapter.OnItemClickListener, UploadRepository.UploadFileCallback, CropBoundsChangeListener,
    OnResultCallbackListener<PickedMedia>, RefreshKernel, RoomBlockedListAdapter.OnItemClickListener,
    OnPhotoViewTabListener, OnPropClickListener,
    SVGAParser.ParseCompletion, `break$do`, ModelLoaderFactory<Uri, Any>, AssetUriLoader.AssetFetcherFactory<Any>,
    UriLoader.LocalUriFetcherFactory<Any>, OnRefreshListener {

    @JvmField
    val type: Int

    /**
     * Nullable and mutable. Each callback casts it with as, so a null or mismatched value throws
     * at the first cast, except where the cast is to a nullable type such as
     * VerifyResultCallback?, where null only skips the callback.
     */
    @JvmField
    var target: Any? = null

    /**
     * The caller alone must make target match what the chosen type's callbacks cast it to. Nothing
     * here checks the pair.
     */
    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * Type 3 stores a private SharedPreferences file as target. loadPackageInfo and
     * savePackageInfo read and write that file, and they fail at the cast for any other target.
     */
    constructor(context: Context) {
        type = 3
        target = context.getSharedPreferences("sudrt_sp_game_package", Context.MODE_PRIVATE)
    }

    /** The screen a prop list's handler (the store's own-props list) acts on. */
    val fragment: Any?
        get() = target
    /**
     * Like fragment and options, this only returns target unchanged, with no cast or check.
     */
    val owner: Any?
        get() = target

    /** The Google sign-in options that every type but 25 builds into [target]. */
    val options: Any?
        get() = target

    /**
     * The sign-in options are built eagerly here, so the string lookup and builder run on the
     * constructing thread.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            // Type 25 returns before anything is assigned, so target stays null.
            25 -> return
            else -> {
                // The server client id comes from a string resource of the application context. It
                // is passed to requestIdToken so sign-in can return an ID token for that client,
                // and requestEmail also asks for the account's email.
                val context = AppUtils.appContext
                val serverClientId = context.getString(2131887019)
                target = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(serverClientId)
                    .requestEmail()
                    .build()
                return
            }
        }
    }

    /**
     * The loader chosen here decides which fetcher method Glide calls back into this object. Type
     * 28 needs target to be an AssetManager and leads to buildFetcher. Every other type leads to
     * build(uri), which needs target to be a ContentResolver.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        return when (type) {
            // Passing this as the factory is what routes asset fetches to buildFetcher below.
            28 -> AssetUriLoader(target as AssetManager, this)
            else -> UriLoader(this)
        }
    }

    /**
     * Start and end must arrive in pairs. The flag on the wrapper is set true on start and only
     * cleared here.
     */
    override fun onAnimationEnd() {
        (target as ResultAnimHost).updatePlaying(false)
    }

    override fun onAnimationStart() {
        (target as ResultAnimHost).updatePlaying(true)
    }

    /**
     * Cancelling an animation does not clear the playing flag. Only onAnimationEnd does.
     */
    override fun onCancel() {
    }

    /** Type 13: the room group's member menu: leave the group. */
    override fun onExitRoomClick() {
        RenneFenFragment.confirmLeaveRoom(target as RenneFenFragment, false)
    }

    /** Type 13: the room group's member menu: leave the group and keep following the room. */
    override fun onMemberProfileClick() {
        RenneFenFragment.confirmLeaveRoom(target as RenneFenFragment, true)
    }

    /**
     * Nothing needs releasing; the method is empty.
     */
    override fun teardown() {
    }

    /**
     * Type 15: pull to refresh on the PK square reloads the list; the dispatcher (kind 12) finishes
     * the refresh when the load ends.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activity = target as PkSquareActivity
        activity.viewModel.loadData(CallbackDispatcher(12, activity))
    }

    /**
     * The upload failure is logged and shown as a toast before the suspended caller is resumed
     * with null, so the caller sees null and onSuccess(url) supplies the only non-null result.
     */
    override fun onError2(code: Int, msg: String) {
        Logger.warn("UserGameViewModel", "uploadScreenshot upload failed. code: $code, msg: $msg")
        ErrorHandler.toastResult(app.net.error.Failure(code))
        // A CancellableContinuation accepts one resume, so each upload must end in exactly one of
        // onError2 or onSuccess(url).
        @Suppress("UNCHECKED_CAST")
        (target as CancellableContinuation<String?>).resume(null)
    }

    /**
     * A null or empty result list does nothing. Only the first picked item is used, and any
     * further items are ignored.
     */
    override fun onResult(result: ArrayList<PickedMedia>?) {
        if (result != null) {
            val media = result.firstOrNull() as PickedMedia?
            if (media != null) {
                val uri = media.toUri()
                val fragment = target as ImagePickFragment
                // The upload runs in the fragment's lifecycleScope, so it is cancelled with the
                // fragment's lifecycle rather than outliving it.
                fragment.lifecycleScope.launch {
                    UploadPictureCoroutine(fragment, uri).run()
                }
            }
        }
    }

    /**
     * Only rooms at or above the configured level may switch seats. A missing or non-numeric
     * config value falls back to 3, and a missing room level counts as 0. Example: with config
     * "5", a room of level 4 gets a toast formatted with 5, while a room of level 5 asks the view
     * model to switch to info.seatIndex.
     */
    override fun onSeatItemClick(info: RoomSeatInfo) {
        val levelConfig = (AppConfigHolder.configMap as Map<*, *>)["owner_switch_seat_room_level"] as String?
        val limitLevel = levelConfig?.toIntOrNull() ?: 3
        val session = RoomState.roomStore
        val roomInfo = session.roomState.roomInfo
        if ((roomInfo?.roomLevel ?: 0) < limitLevel) {
            val tip = com.bumptech.glide.load.engine.i_2.j(2131888178, "getString(...)")
            AppUtils.postShortToast(com.bumptech.glide.load.engine.i_2.t(arrayOf<Any?>(limitLevel), 1, tip, "format(...)"))
        } else {
            (target as SeatMenuHandler).roomInfoViewModel.switchSeat(info.seatIndex)
        }
        // The report below runs whether the switch was allowed or refused with a toast.
        val roomData = session.roomState
        // the switch-seat event is reported only once per room
        if (!roomData.switchSeatReported) {
            roomData.switchSeatReported = true
            Analytics.logEvent(AnalyticsEvent("room_owner_switch_seat", 7))
        }
    }

    /**
     * The type picks the target: 5 is a request fragment, 8 a verify callback that receives false
     * with the code, 12 the unbind-email fragment, and anything else a SolnoToComponent.
     */
    override fun onError(code: Int?) {
        when (type) {
            5 -> {
                val fragment = target as RequestFragment
                // hideLoading only runs while the fragment is attached, so a result arriving after
                // the fragment is removed is dropped.
                if (fragment.isAdded) {
                    fragment.hideLoading()
                }
                return
            }
            8 -> {
                // The nullable cast lets a null target swallow the error silently.
                val callback = target as VerifyResultCallback?
                callback?.invoke(false, code)
                return
            }
            12 -> {
                (target as UnbindEmailFragment).hideLoading()
                return
            }
            else -> {
                val component = target as SolnoToComponent
                component.setRequesting(false)
                // Only code 50069 opens the message dialog, whose positive action opens the wallet
                // through the chat room app interface. Any other code, or null, only clears the
                // requesting flag.
                if (code != null && code == 50069) {
                    val context = component.context
                    val message = context.getString(2131886120)
                    DialogUtils.showMessageDialog(context, message, { ChatRoomAppHolder.chatRoomAppInterface.openWalletDefault(context) }, true, null)
                }
                return
            }
        }
    }

    /**
     * The crop view's overlay follows every aspect-ratio change that the crop bounds report.
     */
    override fun onCropAspectRatioChanged(ratio: Float) {
        (target as UCropView).overlayView.setTargetAspectRatio(ratio)
    }

    /**
     * A click does nothing while the fragment has no activity. Every other path ends the activity
     * with a result or shows a dialog. The H5 path returns RESULT_OK, and the normal path returns
     * result code 999 with the "selectedCountry" extra, so the caller must check both codes.
     */
    override fun onCountryClicked(country: CountryInfo) {
        val fragment = target as CountrySelectFragment
        val activity = fragment.activity
        if (activity != null) {
            val arguments = fragment.arguments
            val callbackForH5: String? = arguments?.getString("callbackForH5")
            // The H5 flow returns RESULT_OK with the country and the callback name. It skips
            // the loading and wealth-level checks below.
            if (callbackForH5 != null) {
                val intent = Intent()
                intent.putExtra("selectCountryCallback", country)
                intent.putExtra("callbackForH5", callbackForH5)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                return
            }
            // A visibility of 0 is View.VISIBLE. While the loading view shows, clicks are refused
            // with a toast, so a pending request cannot be overtaken.
            val binding = fragment.binding as CountrySelectBinding?
            if (binding != null && binding.loadingView.visibility == 0) {
                AppUtils.postShortToastRes(2131886653)
                return
            }
            val countryCode = country.countryCode
            // Picking the user's current country, or the one the fragment already marks as
            // selected, returns it at once without the wealth check.
            if (countryCode != UserSession.currentUser?.countryCode && country.name != fragment.selectedCountryName) {
                val applyInfo = fragment.viewModel.state.value as GetApplyUpdateCountryInfoResult?
                val limitUserWealthLevel = applyInfo?.limitUserWealthLevel ?: 0
                val wealthLevel = UserSession.currentUser?.wealthLevel ?: 0
                // The confirmation only appears when a positive limit exists and the user's wealth
                // level reaches it. Example: with a limit of 10, wealth 12 opens the dialog and
                // wealth 8 returns the country directly. A limit of 0, or no apply info at all,
                // never opens it.
                if (1 <= limitUserWealthLevel && limitUserWealthLevel <= wealthLevel) {
                    val applyInfo1 = fragment.viewModel.state.value as GetApplyUpdateCountryInfoResult?
                    val allowModifyDays = applyInfo1?.countryAllowModifyDays ?: 0
                    val applyInfo2 = fragment.viewModel.state.value as GetApplyUpdateCountryInfoResult?
                    val coolingHours = applyInfo2?.coolingHours ?: 0
                    val template = fragment.getString(2131886655)
                    val message = androidx.media3.common.h_2.o(
                        arrayOf<Any?>(allowModifyDays, coolingHours), 2, template, "format(...)"
                    )
                    // The country change is deferred to this action, which only runs from the
                    // second dialog button. Dismissing by the other button leaves the activity
                    // open.
                    val onOkClick = TargetAction(fragment, 1, country)
                    val builder = QMUIDialog.MessageDialogBuilder(activity)
                    builder.addAction(0, 2131886419, 2, DialogOkListener(6, null))
                    builder.setMessage(message)
                    builder.addAction(0, 2131886425, 0, DialogOkListener(4, onOkClick))
                    val dialog = builder.create()
                    dialog.show()
                    return
                }
                // Users below the wealth limit skip the confirmation and get the same 999 result
                // as the unchanged-country path below.
                val intent = Intent()
                intent.putExtra("selectedCountry", country)
                activity.setResult(999, intent)
                activity.finish()
                return
            }
            val intent = Intent()
            intent.putExtra("selectedCountry", country)
            activity.setResult(999, intent)
            activity.finish()
        }
    }

    /**
     * A byte of 1 is the only success. Every other value reports false and shows a toast, and the
     * toast appears even when the callback is null.
     */
    override fun onCaptchaResult(result: Byte) {
        val callback = target as VerifyResultCallback?
        if (result.toInt() == 1) {
            callback?.invoke(true, null)
            return
        }
        callback?.invoke(false, null)
        AppUtils.postShortToastRes(2131886889)
    }

    /**
     * This is the SVGA parse completion. The parsed entity is wrapped in a drawable and placed on
     * the gift panel's reward icon, and the !! on binding throws if the panel's view is already
     * gone.
     */
    override fun k(videoItem: SvgaVideoItem) {
        val drawable = SVGADrawable(videoItem)
        // The lookup uses a fixed view id inside the recharge entry, so the cast fails if that
        // layout no longer holds an SVGAImageView with that id.
        val imageView = (target as GiftPanelFragment).binding!!.rechargeEntry.findViewById<View>(com.telvilia.vgo.R.id.reward_icon) as SVGAImageView
        imageView.setImageDrawable(drawable)
        imageView.e()
    }

    override fun animSpinner(endSpinner: Int): ValueAnimator? {
        val layout = target as SmartRefreshLayout
        return layout.h(endSpinner, 0, layout.y, layout.f)
    }

    /**
     * This is reached through the UriLoader built for every type but 28, so target must be a
     * ContentResolver there.
     */
    override fun build(uri: Uri): DataFetcher<Any> {
        @Suppress("UNCHECKED_CAST")
        return FileDescriptorLocalUriFetcher(target as ContentResolver, uri) as DataFetcher<Any>
    }

    /**
     * The key is the game id as a decimal string, matching savePackageInfo. A missing key yields
     * the empty default and null. A malformed record, or one missing any of the six fields, throws
     * JSONException and also yields null.
     */
    fun loadPackageInfo(key: String): GamePackageInfo? {
        val json = (target as SharedPreferences).getString(key, "")
        if (json != null && json.isNotEmpty()) {
            try {
                val obj = JSONObject(json)
                // The JSON keys "fNameMd5" and "fTotalSize" differ from the property names, so
                // both methods must change together.
                val info = GamePackageInfo()
                info.mgId = obj.getLong("mgId")
                info.version = obj.getString("version")
                info.url = obj.getString("url")
                info.fileNameMd5 = obj.getString("fNameMd5")
                info.totalSize = obj.getInt("fTotalSize")
                info.lastUseTimestamp = obj.getLong("lastUseTimestamp")
                return info
            } catch (e: JSONException) {
                return null
            }
        }
        return null
    }

    /**
     * A record and the id list are written with two separate editors and two apply calls, so the
     * record is committed before the list is updated. If serialization throws, json stays null and
     * the stored record for that id is removed instead.
     */
    fun savePackageInfo(info: GamePackageInfo) {
        var json: String? = null
        try {
            val obj = JSONObject()
            obj.put("mgId", info.mgId)
            obj.put("version", info.version)
            obj.put("url", info.url)
            obj.put("fNameMd5", info.fileNameMd5)
            obj.put("fTotalSize", info.totalSize)
            obj.put("lastUseTimestamp", info.lastUseTimestamp)
            json = obj.toString()
        } catch (e: JSONException) {
        }
        val prefs = target as SharedPreferences
        val editor = prefs.edit()
        if (json != null && json.isNotEmpty()) {
            editor.putString(info.mgId.toString(), json)
        } else {
            editor.remove(info.mgId.toString())
        }
        editor.apply()
        val gameId = info.mgId
        val listEditor = prefs.edit()
        // The list is a ';'-joined string read fresh from the preferences, so it reflects the
        // record apply just above only if the same preferences object serves both reads.
        val ids = Pattern.compile(";").split(prefs.getString("sudrt_package_game_id_list", "")!!)
        var idList = gameId.toString()
        // the newest id goes first; nothing is written when the id is already listed
        var listed = false
        // The new id is compared as text against each entry. Example: with the list "7;3", saving
        // 5 writes "5;7;3", while saving 7 leaves the list untouched.
        for (id in ids) {
            if (idList == id) {
                listed = true
                break
            }
        }
        if (!listed) {
            for (id in ids) {
                idList = idList + ";" + id
            }
            listEditor.putString("sudrt_package_game_id_list", idList)
        }
        listEditor.apply()
    }

    /**
     * A parse failure of the reward icon is only logged with its message, which may be null. The
     * icon is left as it was.
     */
    override fun onError(e: Throwable?) {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.t(
            "decode svga assets 'recharge_reward_icon.data' error:",
            e?.message,
            "RoomGiftPanelFragment"
        )
    }

    /**
     * This mirrors onError(Int?) by type. Type 12 also reports success, and any type other than 5
     * and 12 expects a SolnoToComponent.
     */
    override fun onSuccess() {
        when (type) {
            5 -> {
                val fragment = target as RequestFragment
                if (fragment.isAdded) {
                    fragment.hideLoading()
                }
                return
            }
            12 -> {
                val fragment = target as UnbindEmailFragment
                fragment.hideLoading()
                AppUtils.postShortToastRes(2131886133)
                Analytics.logEvent("account_unbind_email_suc")
                val activity = fragment.activity
                if (activity != null) {
                    val manager = activity.supportFragmentManager
                    // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every back
                    // stack entry, returning to the activity's base content.
                    manager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                return
            }
            else -> {
                val component = target as SolnoToComponent
                // hasJoined is set before the requesting flag is cleared, so anything reacting to
                // the flag already sees the joined state.
                component.hasJoined = true
                component.setRequesting(false)
                return
            }
        }
    }

    /**
     * Only the AssetUriLoader built for type 28 calls this.
     */
    override fun buildFetcher(assetManager: AssetManager, assetPath: String): DataFetcher<Any> {
        @Suppress("UNCHECKED_CAST")
        return FileDescriptorAssetPathFetcher(assetManager, assetPath) as DataFetcher<Any>
    }

    /**
     * This is the RefreshKernel spinner move on the layout held in target. It stores the new value
     * in layout.b, updates pull states while dragging, moves the content, and then repositions
     * header and footer views. It returns this so calls can be chained.
     */
    override fun moveSpinner(spinner: Int, isDragging: Boolean): CaptchaResultCallback {
        val layout = target as SmartRefreshLayout
        // A repeated value with nothing else to update returns early, which avoids redundant
        // layout and invalidation work.
        if (layout.b == spinner) {
            val header = layout.L0
            if (header == null || !header.e()) {
                val footer = layout.M0
                if (footer == null || !footer.e()) {
                    return this
                }
            }
        }
        // The old value is kept before layout.b is overwritten, because the content, header and
        // footer steps below all compare old and new to detect crossing zero.
        val oldSpinner = layout.b
        layout.b = spinner
        // States change only during a drag, and only while the state in layout.S0 is dragging or
        // opening. Example: with B0 at 100 and J0 at 1.0, a spinner of 120 asks for
        // ReleaseToRefresh unless the current state is ReleaseToTwoLevel, 50 asks for
        // PullDownToRefresh, and -30 asks for PullUpToLoad when q0 is false.
        if (isDragging) {
            val viceState = layout.S0
            if (viceState.isDragging || viceState.isOpening) {
                if (spinner > layout.B0 * layout.J0) {
                    if (layout.R0 != PullState.ReleaseToTwoLevel) {
                        layout.Q0.setState(PullState.ReleaseToRefresh)
                    }
                } else if (-spinner > layout.D0 * layout.K0 && !layout.q0) {
                    layout.Q0.setState(PullState.ReleaseToLoad)
                } else if (spinner < 0 && !layout.q0) {
                    layout.Q0.setState(PullState.PullUpToLoad)
                } else if (spinner > 0) {
                    layout.Q0.setState(PullState.PullDownToRefresh)
                }
            }
        }
        // Content moves only when the offset actually changed. When it does not follow the
        // spinner, it is pinned at 0 and marked changed only when the spinner crosses zero.
        // Example: going from -20 to 10 with the header check false moves the content back to 0
        // once.
        val content = layout.N0
        val translate = SpinnerStyle.Translate
        if (content != null) {
            var offset: Int
            var changed: Boolean
            if (spinner >= 0) {
                val header = layout.L0
                if (header != null) {
                    if (layout.s(layout.c0, header)) {
                        offset = spinner
                        changed = true
                    } else if (oldSpinner >= 0) {
                        offset = 0
                        changed = false
                    } else {
                        offset = 0
                        changed = true
                    }
                } else {
                    offset = 0
                    changed = false
                }
            } else {
                offset = 0
                changed = false
            }
            // The footer check runs after the header check and overrides its offset for zero and
            // negative values. That is why a spinner of exactly 0 can be decided by the footer
            // side.
            if (spinner <= 0) {
                val footer = layout.M0
                if (footer != null) {
                    if (layout.s(layout.d0, footer)) {
                        offset = spinner
                        changed = true
                    } else if (oldSpinner > 0) {
                        offset = 0
                        changed = true
                    }
                }
            }
            if (changed) {
                layout.N0.moveSpinner(offset, layout.r, layout.s)
                // The footer is translated along with the content only for the translate style
                // when all three flags hold. Math.max keeps that translation from going negative.
                if (layout.q0 && layout.r0 && layout.e0) {
                    val footer = layout.M0
                    if (footer != null && footer.spinnerStyle == translate && layout.r(layout.W)) {
                        layout.M0.view.translationY = Math.max(0, offset).toFloat()
                    }
                }
                val behind = SpinnerStyle.FixedBehind
                val headerInternal = layout.L0
                // Each side needs a redraw when it is drawn behind the content or when its value
                // in U0 or V0 is nonzero. The invalidate below runs only for the side whose
                // direction the move touched.
                val headerBehind =
                    !((!layout.a0 || headerInternal == null || headerInternal.spinnerStyle != behind) && layout.U0 == 0)
                val footerInternal = layout.M0
                val footerBehind =
                    !((!layout.b0 || footerInternal == null || footerInternal.spinnerStyle != behind) && layout.V0 == 0)
                if (headerBehind && (offset >= 0 || oldSpinner > 0) || footerBehind && (offset <= 0 || oldSpinner < 0)) {
                    layout.invalidate()
                }
            }
        }
        // The header is updated for any non-negative value, and also once more when moving from
        // positive to negative, so it can be reset to 0.
        if ((spinner >= 0 || oldSpinner > 0) && layout.L0 != null) {
            val offset = Math.max(spinner, 0)
            val headerHeight = layout.B0
            // Example: a header height of 120 with H0 at 2.5 gives a max drag of 300, truncated to
            // Int. An offset of 60 gives a percent of 0.5, and a height of 0 divides by 1 instead
            // of throwing.
            val maxDragHeight = (headerHeight * layout.H0).toInt()
            val percent = offset * 1.0f / (if (headerHeight == 0) 1 else headerHeight)
            // Header views only move while the check on V0 passes, or when the refresh has
            // finished and the finger is lifted.
            if (layout.r(layout.V) || layout.R0 == PullState.RefreshFinish && !isDragging) {
                if (oldSpinner != layout.b) {
                    if (layout.L0.spinnerStyle == translate) {
                        layout.L0.view.translationY = layout.b.toFloat()
                        if (layout.U0 != 0 && layout.O0 != null && !layout.s(layout.c0, layout.L0)) {
                            layout.invalidate()
                        }
                    } else if (layout.L0.spinnerStyle.scale) {
                        val view = layout.L0.view
                        val layoutParams = view.layoutParams
                        // The header may lack margin params, so a shared default from the layout
                        // class supplies the margins.
                        val params: ViewGroup.MarginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.f1
                        }
                        // 1073741824 is MeasureSpec.EXACTLY. The header is forced to the current
                        // value minus its vertical margins, never below 0. Example: a value of 150
                        // with margins of 10 and 10 measures to 130.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.b - params.bottomMargin - params.topMargin, 0), 1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + layout.F0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    layout.L0.i(isDragging, percent, offset, headerHeight, maxDragHeight)
                }
                // Horizontal drag is forwarded only while dragging. Dividing by 1 when the width
                // is 0 avoids dividing by zero.
                if (isDragging && layout.L0.e()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.L0.h(offsetX, percentX, width)
                }
            }
        }
        // This is the footer counterpart. The offset is the negated value, so a spinner of -40
        // gives an offset of 40.
        if ((spinner <= 0 || oldSpinner < 0) && layout.M0 != null) {
            val offset = -Math.min(spinner, 0)
            val footerHeight = layout.D0
            val maxDragHeight = (footerHeight * layout.I0).toInt()
            val percent = offset * 1.0f / (if (footerHeight == 0) 1 else footerHeight)
            if (layout.r(layout.W) || layout.R0 == PullState.LoadFinish && !isDragging) {
                if (oldSpinner != layout.b) {
                    if (layout.M0.spinnerStyle == translate) {
                        layout.M0.view.translationY = layout.b.toFloat()
                        if (layout.V0 != 0 && layout.O0 != null && !layout.s(layout.d0, layout.M0)) {
                            layout.invalidate()
                        }
                    } else if (layout.M0.spinnerStyle.scale) {
                        val view = layout.M0.view
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.f1
                        }
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-layout.b - params.bottomMargin - params.topMargin, 0), 1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // The footer is bottom-aligned. Its bottom edge is the layout's measured
                        // height plus the top margin minus G0, and its top edge sits its measured
                        // height above that.
                        val bottom = layout.measuredHeight + topMargin - layout.G0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    layout.M0.i(isDragging, percent, offset, footerHeight, maxDragHeight)
                }
                if (isDragging && layout.M0.e()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.M0.h(offsetX, percentX, width)
                }
            }
        }
        // Every path returns this, including the early return above.
        return this
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so this must
     * only run while the member list is shown.
     */
    fun onUserClick(uid: Long) {
        val appInterface = ChatRoomModule.chatRoomAppInterface
        val activity = (target as androidx.fragment.app.Fragment).requireActivity()
        appInterface.openUserProfile(activity, uid)
    }

    /**
     * Action 2 reloads members with the current sort, falling back to join time when none is set.
     * Action 3 only shows a toast. Every action, including any other value, then reaches
     * onMemberAction with the uid.
     */
    fun onMenuClick(action: Int, uid: Long) {
        val fragment = target as RoomMemberFragment
        if (action != 2) {
            if (action == 3) {
                AppUtils.postShortToastRes(2131886509)
            }
        } else {
            fragment.memberViewModel.loadMembers(fragment.memberViewModel.sortTypeData.value ?: SortOption.JoinRoomTime)
        }
        fragment.onMemberAction(uid)
    }

    /**
     * Nothing happens once the fragment has lost its context.
     */
    fun onPropLongClick(propInfo: UserPropItem) {
        val fragment = target as BackgroundMineFragment
        val context = fragment.context
        if (context != null) {
            val status = propInfo.status
            // The compound condition reduces to status equal to 4. That status picks the first
            // title, and every other value, including null, picks the second.
            val title = androidx.privacysandbox.ads.adservices.java.internal.a_2.b(
                if ((status == null || status.toInt() != 0) && status != null && status.toInt() == 4) 2131888446 else 2131888445,
                context,
                "getString(...)"
            )
            val status1 = propInfo.status
            val content: String
            if (status1 != null && status1.toInt() == 4) {
                val expireIn: Number? = propInfo.expireIn
                // For status 4 the message shows the remaining days derived from expireIn, with a
                // null expireIn counting as 0 days. Every other status shows an empty message.
                val days = if (expireIn != null) TimeFormat.getDaysByMilli(expireIn.toLong()) else 0L
                val template = fragment.getString(2131888452)
                content = androidx.media3.common.h_2.o(arrayOf<Any?>(days.toString()), 1, template, "format(...)")
            } else {
                content = ""
            }
            // The prop is carried into the dialog's action so the confirmation acts on the item
            // that was long-pressed.
            DialogUtils.showMessageDialog(context, title, content, false, 0, TargetAction(fragment, 4, propInfo))
        }
    }

    /**
     * The dialog can be dismissed by touching outside it. In that case neither action runs.
     */
    fun onPkUserClick(info: PkUserInfo) {
        val activity = target as PkSquareActivity
        // Both actions use the same class and differ only in argument order, which selects the
        // constructor. The (activity, info) one is bound to the first added button and the (info,
        // activity) one to the second.
        val acceptAction = PkInviteAction(info, activity)
        val rejectAction = PkInviteAction(activity, info)
        val builder = QMUIDialog.MessageDialogBuilder(activity)
        builder.setMessage(2131887536)
        builder.setCanceledOnTouchOutside(true)
        builder.addAction(0, 2131887538, 2, DialogOkListener(16, rejectAction))
        builder.addAction(0, 2131887537, 0, DialogOkListener(17, acceptAction))
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The prop is marked selected before any check, so the selection changes even when the request
     * below is skipped. use chooses the take-on path, and false chooses take-off. Both paths reuse
     * the same result callback.
     */
    fun setPropSelected(use: Boolean, propItem: UserPropItem) {
        val fragment = target as StoreMyPropsFragment
        StoreMyPropsFragment.selectProp(fragment, propItem)
        val callback = FragmentResultCallback(24, fragment)
        if (use) {
            fragment.showLoading(false, null, null)
            val viewModel = fragment.storeViewModel
            // Both a type and an id are needed. Otherwise only an error is logged, and the loading
            // shown just before stays up.
            if (propItem.propType != null && propItem.id != null) {
                val event = AnalyticsEvent("sto_prop_use", 7)
                event.putAll(propItem.createEventParamBundle())
                event.report()
                // The request is launched in GlobalScope on the main dispatcher, after the
                // analytics event is reported, so it is not tied to the fragment's lifecycle.
                GlobalScope.launch(Dispatchers.Main) {
                    viewModel.requestTakeOnProp(propItem, callback)
                }
                return
            }
            Logger.error("StoreMyPropsViewModel", "takeOnProp. prop type or id is null")
            return
        }
        fragment.showLoading(false, null, null)
        val viewModel = fragment.storeViewModel
        if (propItem.propType != null && propItem.id != null) {
            val event = AnalyticsEvent("sto_prop_cancel", 7)
            event.putAll(propItem.createEventParamBundle())
            event.report()
            GlobalScope.launch(Dispatchers.Main) {
                viewModel.requestTakeOffProp(propItem, callback)
            }
            return
        }
        Logger.error("StoreMyPropsViewModel", "takeOffProp. prop type or id is null")
    }

    /**
     * The request runs on Dispatchers.IO inside the block named "getUserMomentList", and the
     * result is cast to ApiResult.
     */
    suspend fun loadUserMoments(uid: Long): List<*>? {
        val request = BaseRequest(GetUserMomentListReq(null, uid))
        val result = com.facebook.imagepipeline.nativecode.b_2.o(Dispatchers.IO, "getUserMomentList") {
            ServiceFactory.createService(MomentService::class.java).getUserMomentList(request)
        } as ApiResult<*>
        if (result is ApiSuccess) {
            // A success without a list yields an empty list, so success never returns null. Only
            // failure does.
            val userMomentInfos = (result.data as GetUserMomentListResult).userMomentInfos ?: emptyList()
            // A success replaces target with the list. Any later callback that casts target to
            // another type will then fail.
            target = userMomentInfos
            return userMomentInfos
        }
        // On failure the error is logged and shown as a toast, and target keeps its previous
        // value.
        CommonUtils.logError(result, "MomentListPreloader", "getUserMomentList")
        CommonUtils.toastResult(result)
        return null
    }

    /**
     * The wrapper is added to sdk.listeners under its lock before registration is attempted. A second call
     * with an equal listener is then rejected with a warning even if the first registration fell
     * back.
     */
    fun registerOnEventListener(listener: AppMeasurementSdk.OnEventListener) {
        val sdk = target as AppMeasurementClient
        val wrapper: EventListenerWrapper
        synchronized(sdk.listeners) {
            for (i in 0 until sdk.listeners.size) {
                // Entries are pairs of listener and wrapper. Only the listener half is compared,
                // with equals rather than identity.
                if (listener == (sdk.listeners[i] as Pair<*, *>).first) {
                    Log.w(sdk.logTag, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = EventListenerWrapper(listener)
            sdk.listeners.add(Pair(listener, wrapper))
        }
        // When sdk.service is null, registration goes straight to the task posted below. When sdk.service is
        // set, a success returns early. The listed exception types fall through to the same task,
        // and any other exception propagates to the caller.
        if (sdk.service != null) {
            try {
                sdk.service.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // only these failures fall back to the dynamite thread
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException && e !is NullPointerException &&
                    e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(sdk.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // The deferred call is posted with the same wrapper that was stored in the listeners list,
        // so removal by listener can still find it.
        sdk.execute(DeferredMeasurementCall(sdk, wrapper, 2))
    }

    /**
     * Branches are keyed on state.ordinal, so each case number depends on the declaration order of
     * PullState. Reordering that enum changes which branch runs. States the layout cannot take now
     * are recorded through setViceState instead.
     */
    override fun setState(state: PullState) {
        val layout = target as SmartRefreshLayout
        when (state.ordinal) {
            0 -> {
                val current = layout.R0
                val none = PullState.None
                // Returning to None with the value already at 0 applies the state at once. A
                // nonzero value is only animated back to 0 here, and the returned animator is not
                // kept.
                if (current != none && layout.b == 0) {
                    layout.u(none)
                    return
                }
                if (layout.b != 0) {
                    animSpinner(0)
                }
            }
            1 -> {
                if (!layout.R0.isOpening && layout.r(layout.V)) {
                    layout.u(PullState.PullDownToRefresh)
                    return
                }
                layout.setViceState(PullState.PullDownToRefresh)
            }
            2 -> {
                if (layout.r(layout.W)) {
                    val current = layout.R0
                    // Pull-up is refused while opening or finishing, and also when q0, e0 and r0
                    // are all true together.
                    if (!current.isOpening && !current.isFinishing && (!layout.q0 || !layout.e0 || !layout.r0)) {
                        layout.u(PullState.PullUpToLoad)
                        return
                    }
                }
                layout.setViceState(PullState.PullUpToLoad)
            }
            3 -> {
                if (!layout.R0.isOpening && layout.r(layout.V)) {
                    layout.u(PullState.PullDownCanceled)
                    // A cancelled pull is applied and then immediately followed by None, which
                    // also runs the reset logic of case 0.
                    setState(PullState.None)
                    return
                }
                layout.setViceState(PullState.PullDownCanceled)
            }
            4 -> {
                if (layout.r(layout.W) && !layout.R0.isOpening && (!layout.q0 || !layout.e0 || !layout.r0)) {
                    layout.u(PullState.PullUpCanceled)
                    setState(PullState.None)
                    return
                }
                layout.setViceState(PullState.PullUpCanceled)
            }
            5 -> {
                if (!layout.R0.isOpening && layout.r(layout.V)) {
                    layout.u(PullState.ReleaseToRefresh)
                    return
                }
                layout.setViceState(PullState.ReleaseToRefresh)
            }
            6 -> {
                if (layout.r(layout.W)) {
                    val current = layout.R0
                    if (!current.isOpening && !current.isFinishing && (!layout.q0 || !layout.e0 || !layout.r0)) {
                        layout.u(PullState.ReleaseToLoad)
                        return
                    }
                }
                layout.setViceState(PullState.ReleaseToLoad)
            }
            7 -> {
                if (!layout.R0.isOpening && layout.r(layout.V)) {
                    layout.u(PullState.ReleaseToTwoLevel)
                    return
                }
                layout.setViceState(PullState.ReleaseToTwoLevel)
            }
            // The two-level release, like cases 13 and 16, is applied without any check.
            8 -> layout.u(PullState.TwoLevelReleased)
            9 -> {
                if (!layout.R0.isOpening && layout.r(layout.V)) {
                    layout.u(PullState.RefreshReleased)
                    return
                }
                layout.setViceState(PullState.RefreshReleased)
            }
            10 -> {
                if (!layout.R0.isOpening && layout.r(layout.W)) {
                    layout.u(PullState.LoadReleased)
                    return
                }
                layout.setViceState(PullState.LoadReleased)
            }
            // Refreshing and loading go through the layout's own setters rather than u.
            11 -> layout.setStateRefreshing(true)
            12 -> layout.setStateLoading(true)
            13 -> layout.u(PullState.TwoLevel)
            14 -> {
                // A finish only applies when the matching operation is running. A finish that
                // arrives late is ignored.
                if (layout.R0 == PullState.Refreshing) {
                    layout.u(PullState.RefreshFinish)
                }
            }
            15 -> {
                if (layout.R0 == PullState.Loading) {
                    layout.u(PullState.LoadFinish)
                }
            }
            16 -> layout.u(PullState.TwoLevelFinish)
            else -> {
            }
        }
    }

    /**
     * The prop is marked selected first, and then its type picks a path. Type 4 opens the topping
     * room picker. Type 2 with card type 6 loads relation lists for the current user. Type 2 with
     * any other card type opens the contact picker. Every other type, including null, uses the
     * prop directly. Example: type 2 with card type 3 opens the contact picker.
     */
    fun onPropClick(propInfo: UserPropItem) {
        val fragment = target as StoreMyPropsFragment
        StoreMyPropsFragment.selectProp(fragment, propInfo)
        val propType = propInfo.propType
        val launcher = fragment.resultLauncher
        // A null type takes the use-prop path, because both checks treat null as not matching.
        if (propType == null || propType != 2) {
            if (propType == null || propType != 4) {
                fragment.showLoading(false, null, null)
                fragment.storeViewModel.useProp(propInfo, ResultAction(23, fragment), null)
                return
            }
            val context = fragment.context
            if (context != null) {
                val intent = Intent(context, ToppingCardRoomSelectActivity::class.java)
                intent.putExtra("prop_info", propInfo)
                launcher.launch(intent)
                return
            }
        } else if (propInfo.cardType == 6) {
            fragment.showLoading(false, null, null)
            val viewModel = fragment.storeViewModel
            val callback = PropResultCallback(fragment, 6, propInfo)
            val uid = UserSession.getCurrentUid()
            // The relation request runs in the view model's scope, so it ends when that view model
            // is cleared rather than with the fragment.
            if (uid != null) {
                val userId: Long = uid
                viewModel.viewModelScope.launch {
                    getAllRelationListCoroutine2(userId, callback)
                }
                return
            }
        } else {
            // Both picker paths return their result through the fragment's result launcher.
            // Without a context nothing is launched.
            val context = fragment.context
            if (context != null) {
                launcher.launch(
                    ContactIntents.createContactSelectIntent(
                        context,
                        ContactSelectParams(ContactSelectScene.BAG_BIND_RELATION, propInfo)
                    )
                )
                return
            }
        }
    }

    // No kind of this dispatcher is built for the server captcha result.
    override fun handleResultCode(resultCode: Int, remainingMillis: Long) {}

    override fun onSuccess(url: String) {
        // An empty URL is turned into null, so the caller gets the same null as from onError2.
        val result = if (url.length <= 0) null else url
        @Suppress("UNCHECKED_CAST")
        (target as CancellableContinuation<String?>).resume(result)
    }

    companion object {
        @JvmField
        var instance: CaptchaResultCallback? = null
    }
}
