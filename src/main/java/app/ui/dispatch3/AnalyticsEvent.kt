/*
 * One class serves as many unrelated listeners, view bindings and helpers, and the kind fixed at
 * construction decides which role an instance plays. Each role keeps its state in the two untyped
 * slots primary and secondary. Most methods cast those slots to the types their role needs, so
 * calling a method meant for another kind throws. Roles include an analytics event whose name and
 * Bundle are filled by the put methods and sent by report, a fragment lifecycle dispatcher that
 * forwards each event to the parent manager first, a stack trace trimmer, a cached path builder
 * for command strings such as "M10 20L30 40", and result listeners for uploads, chat, games and
 * room menus. The companion lazily creates one lock-guarded sign-in instance.
 */
package app.ui.dispatch3

import analytics.Analytics

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.provider.FontLoadResult
import androidx.fragment.app.FragmentLifecycleCallbacksHolder
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding

import app.log.LogUtil

import app.room.callbacks.RoomActionHandler as ResultCallback

import com.facebook.imagepipeline.drawable.DrawableFactory
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.internal.AppCall
import com.facebook.internal.DialogPresenter
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.util.concurrent.d_2
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.selmeria.module.room.component.seatmode.SeatQueueAdapter
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.telvilia.vgo.module.profiler.game.manager.UserGameManagerAdapter
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.telvilia.widget.widget.menu.BottomMenu
import com.luck.picture.lib.permissions.PermissionResultCallback
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

import app.ui2.DialogHelper

import androidx.constraintlayout.widget.ConstraintSet
import constraint.ConstraintSetHolder
import androidx.constraintlayout.widget.ConstraintAttribute

import contract.EventCallback

import dispatch.ConsumerAction

import app.profile.adapters.AddUserPictureCoroutine
import app.profile.adapters.EditProfileFragment
import app.profile.adapters.EditUserProfileViewModel

import app.util4.ErrorHandler

import flowcatch.CatchHandler

import flowimpl.FlowErrors
import flowimpl.SubscribedCollector

import androidx.core.provider.FontsContractCompat.FontRequestCallback as FontResultCallback

import gamestate.GameStateListener

import chatroom.im.ChatRoomJoinController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import app.rennefen.RoomDialogLauncher as RemoveMemberAction

import app.roommember.MemberActionCallback as RoomAdminCallback
import chatroom.member.RoomMemberFragment

import app.net.error.ApiResult
import app.net.error.Failure
import app.net.error.NetworkError

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import com.facebook.drawee.drawable.OrientedDrawable as RotatedDrawable

import app.picker.PermissionRequester
import app.picker.PermissionRequesterAlt

import profilerui.HistoryMsgErrorCoroutine
import profilerui.HistoryMsgSuccessCoroutine

import app.ui.dialog.LoadingDialog as ProgressDialogFragment

import app.prop.recycler.PropRenewalFragment

import app.chatroom.menu.RoomMemberMenu as MemberMenuHost
import app.chatroom.menu.MenuCallback as MemberResultHandler
import roommember.SetMemberCoroutine

import roomstate.RoomState

import com.facebook.share.model.ShareContent as ShareContentModel

import com.facebook.share.internal.NativeDialogParameters as ShareParams

import app.security.StrBuilderFactory

import subscription.SubscriptionAction

import belmenex.GameFsmHandle


import svgaentity.PathPoint

import svgautil.PathMethods

import com.facebook.imagepipeline.systrace.FrescoSystrace as TraceHelper

import tech.renlefen.mgp.core.ISudFSMStateHandle

import app.util2.AppUtils

import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy

import com.facebook.share.internal.LegacyNativeDialogParameters

import app.usergame.ui2.UserGameListFragment

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.StringTokenizer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared implementation of several listeners and helpers; [kind] selects which one an instance acts as.
 */
class AnalyticsEvent : ViewBinding, StackTraceTrimmingStrategy, V2TIMValueCallback<List<V2TIMMessage>>, SimpleResultCallback,
    UploadRepository.UploadFileCallback, EventCallback, V2TIMCallback, ISudFSMStateHandle,
    BottomMenu.MenuClickListener, UserGameManagerAdapter.Listener, DialogPresenter.ParameterProvider,
    Flow<Any?>, DrawableFactory, SeatQueueAdapter.OnClickListener, PermissionResultCallback {

    /**
     * Role selector, set once by a constructor. Methods with several behaviours switch on it; for
     * example 7 is an analytics event, 29 a fragment lifecycle dispatcher and 4 a stack trace
     * trimmer.
     */
    @JvmField
    val kind: Int

    /**
     * First slot of role state; its type depends on kind, such as the event name for kind 7, the
     * holder list for kind 29 or a WeakReference to the game handle for kind 13.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot of role state, e.g. the parameter Bundle for kind 7 or the FragmentManager for
     * kind 29; buildPath and clearSignIn also rewrite it after construction.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 5 points both slots at the same shared immutable empty list. Kind 17 gets a map and the
     * SparseArray that loadConstraintSet fills. Any other kind leaves both slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                primary = Collections.EMPTY_LIST
                secondary = primary
            }
            17 -> {
                val map = HashMap<Any?, Any?>()
                val array = SparseArray<Any?>()
                primary = map
                secondary = array
            }
        }
    }

    /**
     * Hands the chosen game to the list fragment held in primary, which shows its info dialog.
     */
    override fun selectGame(info: UserGameInfo) {
        (primary as UserGameListFragment).showGameInfoDialog(info)
    }

    /**
     * Kind 26 routes to a PermissionRequester and every other kind to a PermissionRequesterAlt;
     * both receive the permission array held in primary.
     */
    override fun onGranted() {
        when (kind) {
            26 -> (secondary as PermissionRequester).onPermissionsGranted(primary as Array<String>)
            else -> (secondary as PermissionRequesterAlt).onPermissionsGranted(primary as Array<String>)
        }
    }

    /**
     * The FontResultCallback must be in primary and the Handler in secondary, so an instance has
     * to be built with them in that order.
     */
    fun deliverResult(result: FontLoadResult) {
        val code = result.resultCode
        val handler = secondary as Handler
        val callback = primary as FontResultCallback
        if (code == 0) {
            // Code 0 posts result.typeface as a success. Any other code posts the code as a failure. Both
            // go through the handler, so the callback runs on that handler's thread.
            handler.post(d_2(callback, 22, result.typeface))
            return
        }
        handler.post(ConsumerAction(callback, code, 2))
    }

    /**
     * Reads the view id from the first "id" attribute and parses the following constraint set for it.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        // The holder is created before the id is known. It is stored in secondary under that id
        // even when parsing stops early on an XML or IO error.
        val constraintSet = ConstraintSetHolder()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            // Only an attribute literally named "id" is used. The break at the end of this body
            // means later id attributes, and every other attribute, are never read, and with no id
            // attribute nothing is stored.
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            var identifier: Int
            // A reference such as "@+id/title" is looked up by the part after the slash, here
            // "title", among this package's id resources.
            if (attributeValue.contains("/")) {
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                identifier = -1
            }
            // Without a slash, the text after the first character is read as an integer, e.g.
            // "@42" gives 42. A one-character value only logs and keeps -1. A non-numeric
            // remainder throws from toInt before the parse loop's try begins.
            if (identifier == -1) {
                if (attributeValue.length > 1) {
                    identifier = attributeValue.substring(1).toInt()
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var constraint: ConstraintSet.Constraint? = null
                // Event numbers follow XmlPullParser: 0 start document, 1 end document, 2 start
                // tag, 3 end tag. The loop reads from the parser's current position to the end of
                // the document unless a constraintset end tag breaks it.
                while (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tags are matched in lower case, so "Constraint" and
                                // "constraint" both close. Start tags below are matched
                                // case-sensitively.
                                val endTag = when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (endTag == 0) {
                                    break
                                }
                                if (endTag == 1 || endTag == 2 || endTag == 3) {
                                    // Closing a Constraint, ConstraintOverride or Guideline files
                                    // the open constraint under its own viewId and clears it, so
                                    // the next child tag needs a new opening element.
                                    constraintSet.constraints.put(constraint!!.viewId, constraint)
                                    constraint = null
                                }
                            }
                        } else {
                            // These numbers are local codes for the when below: 0 to 3 open a
                            // constraint, 4 to 9 add to the open one, and anything else is
                            // ignored.
                            val startTag = when (parser.name) {
                                "Layout" -> 6
                                "Motion" -> 7
                                "ConstraintOverride" -> 1
                                "PropertySet" -> 4
                                "Transform" -> 5
                                "Guideline" -> 2
                                "CustomMethod" -> 9
                                "Barrier" -> 3
                                "CustomAttribute" -> 8
                                "Constraint" -> 0
                                else -> -1
                            }
                            when (startTag) {
                                0 -> constraint = ConstraintSetHolder.parseConstraint(context, Xml.asAttributeSet(parser), false)
                                // ConstraintOverride is parsed with the override flag true;
                                // Constraint, Guideline and Barrier pass false.
                                1 -> constraint = ConstraintSetHolder.parseConstraint(context, Xml.asAttributeSet(parser), true)
                                2 -> {
                                    constraint = ConstraintSetHolder.parseConstraint(context, Xml.asAttributeSet(parser), false)
                                    // After the shared attribute parse, Guideline marks the layout
                                    // as applied and Barrier sets helperType 1.
                                    constraint.layout.applied = true
                                }
                                3 -> {
                                    constraint = ConstraintSetHolder.parseConstraint(context, Xml.asAttributeSet(parser), false)
                                    constraint.layout.helperType = 1
                                }
                                4 -> {
                                    // PropertySet, Transform, Layout, Motion and the custom tags
                                    // must appear inside an open constraint. Otherwise a
                                    // RuntimeException carrying the parser line number ends the
                                    // load, and nothing is stored.
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                5 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                6 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                7 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    constraint.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                                8, 9 -> {
                                    if (constraint == null) {
                                        throw RuntimeException("XML parser error must be within a Constraint "
                                                + parser.lineNumber)
                                    }
                                    // CustomAttribute and CustomMethod both go through
                                    // ConstraintAttribute.parse into the constraint's
                                    // customAttributes.
                                    ConstraintAttribute.parse(context, parser, constraint.customAttributes)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                // XML and IO errors are printed and swallowed, so the holder stored below keeps
                // whatever constraints were filed before the error.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            (secondary as SparseArray<Any?>).put(identifier, constraintSet)
            break
        }
    }

    /**
     * Unlike the other put methods, this one takes the value first and returns nothing, so it
     * can't be chained.
     */
    fun putInt(value: Int, key: String) {
        (secondary as Bundle).putInt(key, value)
    }

    /**
     * Returns this so calls chain, e.g. AnalyticsEvent("x", 7).putLong(5L, "n").putString("k",
     * "v").
     */
    fun putLong(value: Long, key: String): AnalyticsEvent {
        (secondary as Bundle).putLong(key, value)
        return this
    }

    fun putString(key: String, value: String?): AnalyticsEvent {
        (secondary as Bundle).putString(key, value)
        return this
    }

    /**
     * The parameters of an analytics event (kind 7).
     */
    val bundle: Bundle
        get() = secondary as Bundle

    /**
     * A null bundle adds nothing. Keys already present are overwritten by the incoming values.
     */
    fun putAll(bundle: Bundle?) {
        if (bundle != null) (secondary as Bundle).putAll(bundle)
    }

    /**
     * Each argument is written only when non-null. The code is stored as text and isTimeout as 1
     * or 0, so putResult(404, "x", true) yields code "404", msg "x" and isTimeout 1.
     */
    fun putResult(code: Int? = null, msg: String?, isTimeout: Boolean? = null) {
        val params: BaseBundle = secondary as Bundle
        if (code != null) {
            params.putString("code", code.toString())
        }
        if (msg != null) {
            params.putString("msg", msg)
        }
        if (isTimeout != null) {
            params.putInt("isTimeout", if (isTimeout) 1 else 0)
        }
    }

    /**
     * A Failure records its own code and message, and a NetworkError records the fixed code 120004
     * with its message. Any other result leaves the bundle unchanged.
     */
    fun putRequestResult(result: ApiResult<*>) {
        if (result is Failure) {
            putResult(result.code, result.errorMessage())
            return
        }
        if (result is NetworkError) {
            putResult(120004, result.errorMessage())
            return
        }
    }

    /**
     * Holds this instance's monitor and the storage's own lock while clearing. It then drops the
     * cached default account in secondary so later readers see none.
     */
    @Synchronized
    fun clearSignIn() {
        val storage = primary as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            // apply() writes the cleared preferences asynchronously; the lock covers only starting
            // the edit.
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        secondary = null
    }

    /**
     * Traces of at most 1024 frames pass through unchanged. A longer one, say 3000 frames, goes to
     * the first strategy in primary. If the result still exceeds 1024, the MiddleOutStrategy built
     * with 1024 in the kind 4 constructor cuts it down.
     */
    override fun getTrimmedStackTrace(stacktrace: Array<StackTraceElement>): Array<StackTraceElement> {
        if (stacktrace.size <= 1024) {
            return stacktrace
        }
        val strategies = primary as Array<StackTraceTrimmingStrategy>
        var trimmed = stacktrace
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.getTrimmedStackTrace(stacktrace)
        }
        if (trimmed.size > 1024) {
            return (secondary as MiddleOutStrategy).getTrimmedStackTrace(trimmed)
        }
        return trimmed
    }

    /**
     * Claims every image type, so a caller that asks first always routes images here; images this
     * factory can't draw end with null from createDrawable.
     */
    override fun supportsImageType(image: CloseableImage): Boolean {
        return true
    }

    /**
     * Static bitmaps are drawn with the Resources in primary. Any other image goes to the optional
     * fallback factory in secondary, and null comes back if there is none or it declines.
     */
    override fun createDrawable(image: CloseableImage): Drawable? {
        try {
            TraceHelper.isTracing()
            if (image is CloseableStaticBitmap) {
                val drawable = BitmapDrawable(primary as Resources, image.W())
                // The plain drawable is returned when w() is 0 or -1 and w0() is 0 or 1. Any other
                // pair wraps it in a RotatedDrawable given both values.
                if ((image.w() == 0 || image.w() == -1) && (image.w0() == 1 || image.w0() == 0)) {
                    return drawable
                }
                return RotatedDrawable(drawable, image.w(), image.w0())
            }
            val fallback = secondary as DrawableFactory?
            if (fallback != null && fallback.supportsImageType(image)) {
                return fallback.createDrawable(image)
            }
            return null
        } finally {
            TraceHelper.isTracing()
        }
    }

    /**
     * Reports the code through ErrorHandler.toastResult, then passes the same code to the callback
     * in secondary; the message text is not used.
     */
    override fun onError2(code: Int, msg: String) {
        ErrorHandler.toastResult(Failure(code))
        (secondary as ResultCallback).onFailure(code)
    }

    /**
     * Routes by kind as onGranted does: 26 to a PermissionRequester, every other kind to a
     * PermissionRequesterAlt.
     */
    override fun onDenied() {
        when (kind) {
            26 -> (secondary as PermissionRequester).onPermissionsDenied()
            else -> (secondary as PermissionRequesterAlt).onPermissionsDenied()
        }
    }

    /**
     * data must be a Long user id or null, and primary a MemberMenuHost. Each failed guard
     * (finishing or destroyed activity, null user id, null room id) logs an error and returns
     * without acting.
     */
    override fun onMenuClick(data: Any?, tag: String) {
        val userId = data as Long?
        val menu = primary as MemberMenuHost
        val activity = menu.activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (userId != null) {
                // The room id is read from the global room state at click time, not captured when
                // the menu was built.
                val roomId = RoomState.roomStore.roomState.roomId
                if (roomId == null) {
                    LogUtil.error("RoomMemberChildFragment", "operate admin failed. roomId null")
                    return
                }
                val fragment = secondary as RoomMemberFragment
                // Remove, demote and delete tags go through a confirmation dialog. setSuperAdmin
                // and setAdmin both call requestSetSuperAdmin with their own tag. An unknown tag
                // does nothing.
                when (tag) {
                    "removeSuperAdminAndMember" -> RoomMemberFragment.showActionConfirmDialog(fragment, menu.activity, roomId, userId, tag)
                    "removeAdminAndMember" -> RoomMemberFragment.showActionConfirmDialog(fragment, menu.activity, roomId, userId, tag)
                    "setSuperAdmin" -> RoomMemberFragment.requestSetSuperAdmin(fragment, menu.activity, roomId, userId, tag)
                    "removeMember" -> {
                        // The removal runs only from the dialog's OK action, which is built with
                        // the room, user, menu, fragment and tag.
                        val onOkClick = RemoveMemberAction(roomId, userId, menu, fragment, tag, 1)
                        val message = activity.resources.getString(2131888057)
                        DialogHelper.showMessageDialog(activity, message, onOkClick, true, null)
                    }
                    "demotedToAdmin" -> RoomMemberFragment.showActionConfirmDialog(fragment, menu.activity, roomId, userId, tag)
                    "delSuperAdmin" -> RoomMemberFragment.showActionConfirmDialog(fragment, menu.activity, roomId, userId, tag)
                    "setMember" -> {
                        // The loading dialog is shown first and passed into the result handler.
                        // Because the launch uses GlobalScope, the request is not cancelled with
                        // the fragment.
                        val callback = RoomAdminCallback(fragment, tag, userId, 1)
                        val progress = ProgressDialogFragment()
                        progress.setCancelable(true)
                        progress.show(activity.supportFragmentManager, null)
                        val onResult = MemberResultHandler(activity, progress, callback, 3)
                        GlobalScope.launch(Dispatchers.Main, block = SetMemberCoroutine(roomId, userId, onResult, null))
                    }
                    "delAdmin" -> RoomMemberFragment.showActionConfirmDialog(fragment, menu.activity, roomId, userId, tag)
                    "setAdmin" -> RoomMemberFragment.requestSetSuperAdmin(fragment, menu.activity, roomId, userId, tag)
                }
                return
            }
            LogUtil.error("RoomMemberChildFragment", "operate admin failed. dataTag null or userId null")
            return
        }
        LogUtil.error("RoomMemberChildFragment", "operate admin failed. activity is destroyed")
    }

    /**
     * The game handle is held weakly in primary and the state name in secondary (kind 13). The
     * call is logged either way; only a live handle is notified, with "fail" and the parsed JSON.
     */
    override fun failure(dataJson: String?) {
        val handle: GameStateListener? = (primary as WeakReference<*>).get() as GameFsmHandle?
        val builder = StrBuilderFactory.create("failure handle is null:").append(handle == null).append("  state:")
        val state = secondary as String?
        LogUtil.info("SUDSudFSMStateHandleImpl", builder.append(state).append("  dataJson:").append(dataJson).toString())
        if (handle != null) {
            try {
                // Any exception, such as malformed JSON in dataJson, is caught and logged with its
                // stack trace instead of reaching the caller.
                handle.notifyState("fail", JSONObject(dataJson))
                return
            } catch (e: Exception) {
                LogUtil.info("SUDSudFSMStateHandleImpl",
                        StrBuilderFactory.create("failure state\uff1a").append(state).append(" \u53d1\u751f\u5f02\u5e38\uff1a")
                        .append(LogUtil.appendStackTrace("", e)).toString())
                return
            }
        }
    }

    /**
     * Kind 8 handles a failed profile image upload, kind 16 a failed moment pin change, and every
     * other kind a failed prop renewal.
     */
    override fun onError(code: Int?) {
        when (kind) {
            8 -> {
                val fragment = secondary as EditProfileFragment
                // Codes 10019 and 30299 each get their own response, and any other or null code
                // gets the general toast. The loading state is hidden in every case.
                if (code == null || code != 10019) {
                    if (code == null || code != 30299) {
                        AppUtils.postShortToastRes(2131886666)
                    } else {
                        EditProfileFragment.onUploadRejected(fragment)
                    }
                } else {
                    AppUtils.postShortToastRes(2131888387)
                }
                fragment.hideLoading()
            }
            16 -> {
                // A failure while the moment was unpinned still logs moment_pin with type 2.
                if (!(primary as UserMomentInfo).isPinned) {
                    Analytics.logEvent("moment_pin", "type", "2")
                }
                (secondary as UserMomentListFragment).hideLoading()
            }
            else -> {
                val fragment = primary as PropRenewalFragment
                fragment.hideLoading()
                fragment.reloadProps()
                // 50052 shows renew failure variant 0 and 50053 variant 1. Other codes only hide
                // loading and reload the props.
                if (code == null || code != 50052) {
                    if (code != null && code == 50053) {
                        PropRenewalFragment.showRenewFailure(fragment, 1)
                    }
                } else {
                    PropRenewalFragment.showRenewFailure(fragment, 0)
                }
            }
        }
    }

    /**
     * Builds native share dialog parameters from the AppCall id in primary and the content in
     * secondary; legacyParameters uses the same inputs.
     */
    override val parameters: Bundle? get() {
        return ShareParams.create((primary as AppCall).callId, secondary as ShareContentModel<*, *>, false)
    }

    /**
     * Builds the path from the stored path data once and reuses the cached result afterwards.
     */
    fun buildPath(toPath: Path) {
        // secondary caches the built path, so a second call copies it without parsing. Changing
        // primary afterwards has no effect unless secondary is cleared.
        val cached = secondary as Path?
        if (cached != null) {
            toPath.set(cached)
            return
        }
        val path = Path()
        // Delimiters are returned as tokens, so "M10 20L30 40Z" splits into "M", "10 20", "L", "30
        // 40", "Z". Argument text must use spaces; the String constructor ensures this by turning
        // commas into spaces.
        val tokenizer = StringTokenizer(primary as String, "MLHVCSQRAZmlhvcsqraz", true)
        var method = ""
        while (tokenizer.hasMoreTokens()) {
            val token = tokenizer.nextToken()
            if (token.length == 0) {
                continue
            }
            if (PathMethods.validMethods.contains(token)) {
                // Close commands take no arguments, so they are applied at once. Other letters
                // only set the command for the argument text that follows.
                if (token == "Z" || token == "z") {
                    applyPathCommand(path, token, StringTokenizer("", ""))
                }
                method = token
                continue
            }
            // Each argument run is applied once with the last seen command, e.g. "10 20" after "M"
            // becomes moveTo(10, 20).
            applyPathCommand(path, method, StringTokenizer(token, " "))
        }
        secondary = path
        toPath.set(path)
    }

    /**
     * Like each dispatch method here, this first forwards the event to the parent fragment
     * manager's dispatcher with recursiveOnly true. It then walks its own holders, skipping those
     * whose b is false when recursiveOnly is set.
     */
    fun dispatchPreCreated(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchPreCreated(true)
        }
        // CopyOnWriteArrayList iteration works on a snapshot, so holders added or removed during
        // dispatch don't disturb this loop.
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    /**
     * Kind 20 collects the upstream flow in primary; if it ends with an exception, the collector
     * and cause go to the CatchHandler in secondary. Other kinds collect the SharedFlow in primary
     * through a SubscribedCollector that also gets the SubscriptionAction.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            20 -> {
                val cause = FlowErrors.catchUpstream(primary as Flow<Any?>, collector)
                if (cause != null) {
                    (secondary as CatchHandler).handle(collector, cause)
                }
            }
            else -> (primary as SharedFlow<Any?>).collect(SubscribedCollector(collector, secondary as SubscriptionAction))
        }
    }

    /**
     * Valid only when primary is a SharedFlow, as in the non-20 branch of collect.
     */
    val replayCache: List<Any?>
        get() = (primary as SharedFlow<Any?>).replayCache

    /**
     * Keeps the same parent-first order as dispatchPreCreated.
     */
    fun dispatchPreAttached(recursiveOnly: Boolean) {
        val manager = secondary as FragmentManager
        val host = manager.v.b
        val parent = manager.x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchPreAttached(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    fun dispatchCreated(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchCreated(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    override val legacyParameters: Bundle? get() {
        return LegacyNativeDialogParameters.create((primary as AppCall).callId, secondary as ShareContentModel<*, *>, false)
    }

    fun dispatchActivityCreated(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchActivityCreated(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    /** Kind 24, the binding of a room gift banner (room.gift2.GiftBannerView): its animated content. */
    val content: Any?
        get() = secondary

    /** Kind 25, the binding of the room's gift-coin entry: its coin count text. */
    val giftCoinsText: Any?
        get() = secondary

    /**
     * Kind 1 returns the ConstraintLayout given to its constructor; kind 24 and every other kind
     * expect a FrameLayout in primary.
     */
    override fun getRoot(): View {
        return when (kind) {
            1 -> primary as ConstraintLayout
            24 -> primary as FrameLayout
            else -> primary as FrameLayout
        }
    }

    /**
     * Kind 6 logs a failed history load and continues on the fragment's lifecycleScope, so the
     * coroutine is cancelled if that lifecycle ends. Every other kind only logs a failed group
     * quit.
     */
    override fun onError(code: Int, desc: String?) {
        when (kind) {
            6 -> {
                LogUtil.info("UserProfilerFragment", "llMsg historyMsg onError code=" + code + ", msg=" + desc)
                LogUtil.error("UserProfilerFragment", "loadChatMessages Failed, errCode:" + code + ", errMsg:" + desc)
                val fragment = primary as UserProfilerFragment
                fragment.lifecycleScope.launch(block = HistoryMsgErrorCoroutine(fragment, secondary as View?, null))
            }
            else -> {
                LogUtil.error("IMChatRoom", "[JoinRoomImControllerImpl]quitGroup error, code:" + code + ", desc:" + desc)
            }
        }
    }

    /**
     * The uploaded file's URL is added by a coroutine in the view model's scope, which ends with
     * that view model. The callback in secondary is handed to it.
     */
    override fun onSuccess(url: String) {
        val viewModel = primary as EditUserProfileViewModel
        val callback = secondary as ResultCallback
        viewModel.viewModelScope.launch(block = AddUserPictureCoroutine(url, callback, viewModel, null))
    }

    fun dispatchStarted(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchStarted(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    /**
     * The parent manager dispatches first; then the fragment is passed to a on each included
     * holder.
     */
    fun dispatchResumed(fragment: Fragment, recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchResumed(fragment, true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            holder.a.a(fragment)
        }
    }

    fun dispatchAttached(recursiveOnly: Boolean) {
        val manager = secondary as FragmentManager
        val host = manager.v.b
        val parent = manager.x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchAttached(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    fun dispatchStopped(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchStopped(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    /**
     * Mirrors failure: it logs, then notifies a live handle with "success" and the parsed JSON,
     * logging any exception.
     */
    override fun success(dataJson: String?) {
        val handle: GameStateListener? = (primary as WeakReference<*>).get() as GameFsmHandle?
        val builder = StrBuilderFactory.create("success handle is null:").append(handle == null).append("  state:")
        val state = secondary as String?
        LogUtil.info("SUDSudFSMStateHandleImpl", builder.append(state).append("  dataJson:").append(dataJson).toString())
        if (handle != null) {
            try {
                handle.notifyState("success", JSONObject(dataJson))
                return
            } catch (e: Exception) {
                LogUtil.info("SUDSudFSMStateHandleImpl",
                        StrBuilderFactory.create("success state\uff1a").append(state).append(" \u53d1\u751f\u5f02\u5e38\uff1a")
                        .append(LogUtil.appendStackTrace("", e)).toString())
                return
            }
        }
    }

    /**
     * The parent manager dispatches first; then the fragment is passed to b on each included
     * holder's a.
     */
    fun dispatchPaused(fragment: Fragment, recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchPaused(fragment, true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            holder.a.b(fragment)
        }
    }

    /**
     * Kind 7 prints the event id and its non-null parameters, e.g. "eventId:login; params:{[type,
     * 1] }", in the Bundle's key order. Other kinds use the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                val builder = StringBuilder()
                builder.append("eventId:" + (primary as String) + "; params:{")
                val params: BaseBundle = secondary as Bundle
                for (key in params.keySet()) {
                    val value = params.get(key)
                    if (value != null) {
                        builder.append("[" + key + ", " + value + "] ")
                    }
                }
                return builder.append("}").toString()
            }
            else -> return super.toString()
        }
    }

    fun dispatchSaveInstanceState(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchSaveInstanceState(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    fun dispatchViewDestroyed(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchViewDestroyed(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    fun dispatchDestroyed(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchDestroyed(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    /**
     * The parent dispatch receives the same fragment, view and saved state. Each included holder's
     * a then gets this manager, the fragment and the view, but not the saved state.
     */
    fun dispatchViewCreated(fragment: Fragment, view: View, savedState: Bundle?, recursiveOnly: Boolean) {
        val manager = secondary as FragmentManager
        val parent = manager.x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchViewCreated(fragment, view, savedState, true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            holder.a.c(manager, fragment, view)
        }
    }

    fun dispatchDetached(recursiveOnly: Boolean) {
        val parent = (secondary as FragmentManager).x
        if (parent != null) {
            parent.parentFragmentManager.n.dispatchDetached(true)
        }
        for (holder in primary as CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>) {
            if (recursiveOnly && !holder.b) {
                continue
            }
            val callback = holder.a
        }
    }

    /**
     * Hands the whole instance to Analytics. It is meant for kind 7, whose name and Bundle the put
     * methods have filled.
     */
    fun report() {
        Analytics.logEvent(this)
    }

    /**
     * Kind 8 finishes a profile image upload, kind 12 a group quit, kind 16 a moment pin toggle,
     * and any other kind a prop renewal.
     */
    override fun onSuccess() {
        when (kind) {
            8 -> {
                val event = AnalyticsEvent("prof_update_face_img_suc", 7)
                // The type is "2" when the file name in primary ends in .gif in any letter case,
                // e.g. "face.GIF", and "1" otherwise.
                event.putString("type", if ((primary as String).lowercase(Locale.getDefault()).endsWith(".gif")) "2" else "1")
                event.report()
                AppUtils.postShortToastRes(2131886667)
                (secondary as EditProfileFragment).hideLoading()
            }
            12 -> {
                val controller = secondary as ChatRoomJoinController
                val joinedGroupId = controller.joinedRoomId
                val groupId = primary as String?
                if (groupId == joinedGroupId) {
                    controller.joinedRoomId = null
                }
                androidx.privacysandbox.ads.adservices.java.internal.a_2.m("[JoinRoomImControllerImpl]quitGroup Success, id:",
                        groupId, "IMChatRoom")
            }
            16 -> {
                val moment = primary as UserMomentInfo
                // moment_pin type 1 is logged only when the moment goes from unpinned to pinned.
                // The flag is then flipped and the list refreshed.
                if (!moment.isPinned) {
                    Analytics.logEvent("moment_pin", "type", "1")
                }
                moment.updatePinStatus(!moment.isPinned)
                val fragment = secondary as UserMomentListFragment
                fragment.updateMomentInfo(moment, moment)
                fragment.notifyMomentsChanged()
                fragment.hideLoading()
            }
            else -> {
                val fragment = primary as PropRenewalFragment
                fragment.hideLoading()
                AppUtils.postShortToastRes(2131888424)
                fragment.reloadProps()
                val event = AnalyticsEvent("sto_prop_renew_suc", 7)
                // The renewal event carries the parameters the prop item builds, added through
                // putAll.
                event.putAll((secondary as UserPropItem).createEventParamBundle())
                event.report()
            }
        }
    }

    /**
     * General form: first goes to primary and second to secondary.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * The order is reversed here: the first argument goes to secondary and the second to primary.
     */
    constructor(second: Any?, first: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Holds the game handle weakly so this listener doesn't keep it alive. Once the handle is
     * collected, success and failure only log.
     */
    constructor(state: String?, handle: GameFsmHandle?) {
        kind = 13
        secondary = state
        primary = WeakReference(handle)
    }

    /**
     * Kind 11 only keeps the context. Any other kind, including the 0 used by obtain, loads the
     * shared SignInStorage and caches its saved default account in secondary.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> primary = context
            else -> {
                val storage = SignInStorage.getInstance(context)
                primary = storage
                secondary = storage.savedDefaultAccount()
                val accountKey = storage.getFromStore("defaultGoogleSignInAccount")
                // Stored sign-in options are read only when a default account key exists, under a
                // key built from "googleSignInOptions" and that account key. Malformed JSON is
                // ignored.
                if (!TextUtils.isEmpty(accountKey)) {
                    val options = storage.getFromStore(SignInStorage.prefKey("googleSignInOptions", accountKey))
                    if (options != null) {
                        try {
                            GoogleSignInOptions.zab(options)
                        } catch (e: JSONException) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 7 starts an analytics event named value with an empty Bundle. Other kinds store value
     * with every comma replaced by a space, e.g. "M10,20" becomes "M10 20", as buildPath needs.
     */
    constructor(value: String, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = value
                secondary = Bundle()
            }
            else -> primary = if (value.contains(",")) value.replace(",", " ") else value
        }
    }

    /**
     * Kind 4. The middle-out fallback uses the same 1024 limit that getTrimmedStackTrace checks.
     */
    constructor(strategies: Array<StackTraceTrimmingStrategy>) {
        kind = 4
        primary = strategies
        secondary = MiddleOutStrategy(1024)
    }

    /**
     * Kind 1 binding: primary is the root and secondary the image view.
     */
    constructor(root: ConstraintLayout, image: ImageView, text: TextView) {
        kind = 1
        primary = root
        secondary = image
    }

    /**
     * Kind 29 dispatcher for fragmentManager, starting with no registered holders.
     */
    constructor(fragmentManager: FragmentManager) {
        kind = 29
        primary = CopyOnWriteArrayList<FragmentLifecycleCallbacksHolder>()
        secondary = fragmentManager
    }

    /**
     * A null result counts as zero messages. The count and the view in secondary go to the success
     * coroutine on the fragment's lifecycleScope.
     */
    override fun onSuccess(result: List<V2TIMMessage>?) {
        val list = result
        val size: Int
        if (list != null) {
            size = list.size
        } else {
            size = 0
        }
        LogUtil.info("UserProfilerFragment", "llMsg historyMsg onSuccess count=" + size)
        val fragment = primary as UserProfilerFragment
        fragment.lifecycleScope.launch(block = HistoryMsgSuccessCoroutine(fragment, size, secondary as View?, null))
    }

    /** The same as [putString], under the name report builders use. */
    fun put(key: String, value: String?): AnalyticsEvent = putString(key, value)

    companion object {
        // Process-wide instance, created and read under the class lock in obtain.
        @JvmField
        var INSTANCE: AnalyticsEvent? = null

        /** A report event [name] (kind 7) with its first parameter [key] = [value]. */
        @JvmStatic
        fun create(name: String, key: String, value: String?): AnalyticsEvent =
            AnalyticsEvent(name, 7).putString(key, value)

        /**
         * The form compiled callers use for putResult with its defaults: bit 1 of [defaults] leaves
         * the code out, bit 2 the message, bit 4 isTimeout (never passed here).
         */
        @JvmStatic
        fun putError(event: AnalyticsEvent, code: Int?, msg: String?, defaults: Int) {
            // For example, defaults 1 with code 500 and msg "m" writes only msg "m", and defaults
            // 3 writes nothing.
            event.putResult(if (defaults and 1 != 0) null else code, if (defaults and 2 != 0) null else msg)
        }

        /**
         * Applies one path command with up to six numeric arguments; unparsable arguments stay 0.
         */
        @JvmStatic
        fun applyPathCommand(path: Path, command: String, tokenizer: StringTokenizer) {
            // Arguments fill x1, y1, x2, y2, x3, y3 in order. Tokens past the sixth are counted
            // and ignored, so "L" with "1 2 3 4" draws one line to (1, 2).
            var index = 0
            var x1 = 0.0f
            var y1 = 0.0f
            var x2 = 0.0f
            var y2 = 0.0f
            var x3 = 0.0f
            var y3 = 0.0f
            // A token that fails to parse ends reading and keeps earlier values, e.g. "5 x 7"
            // gives x1 5 and y1 0.
            try {
                while (tokenizer.hasMoreTokens()) {
                    val token = tokenizer.nextToken()
                    if (token.length == 0) {
                        continue
                    }
                    if (index == 0) {
                        x1 = token.toFloat()
                    }
                    if (index == 1) {
                        y1 = token.toFloat()
                    }
                    if (index == 2) {
                        x2 = token.toFloat()
                    }
                    if (index == 3) {
                        y2 = token.toFloat()
                    }
                    if (index == 4) {
                        x3 = token.toFloat()
                    }
                    if (index == 5) {
                        y3 = token.toFloat()
                    }
                    index++
                }
            } catch (e: Exception) {
            }
            var point = PathPoint(0.0f, 0.0f)
            // Uppercase commands use absolute coordinates and lowercase ones the relative r
            // methods. At most one branch below matches, since the command is a single string.
            if (command == "M") {
                path.moveTo(x1, y1)
                point = PathPoint(x1, y1)
            } else if (command == "m") {
                path.rMoveTo(x1, y1)
                point = PathPoint(0.0f + x1, 0.0f + y1)
            }
            if (command == "L") {
                path.lineTo(x1, y1)
            } else if (command == "l") {
                path.rLineTo(x1, y1)
            }
            // The cubic commands use all six values and the quadratic ones the first four.
            if (command == "C") {
                path.cubicTo(x1, y1, x2, y2, x3, y3)
            } else if (command == "c") {
                path.rCubicTo(x1, y1, x2, y2, x3, y3)
            }
            if (command == "Q") {
                path.quadTo(x1, y1, x2, y2)
            } else if (command == "q") {
                path.rQuadTo(x1, y1, x2, y2)
            }
            if (command == "H") {
                path.lineTo(x1, point.y)
            } else if (command == "h") {
                path.rLineTo(x1, 0.0f)
            }
            if (command == "V") {
                path.lineTo(point.x, x1)
            } else if (command == "v") {
                path.rLineTo(0.0f, x1)
            }
            // Both cases close the current contour; any arguments are ignored.
            if (command == "Z") {
                path.close()
            } else if (command == "z") {
                path.close()
            }
        }

        // Passes the application context so the singleton never holds an Activity context. The
        // nested lock on the same class is reentrant.
        @JvmStatic
        fun getInstance(context: Context): AnalyticsEvent {
            synchronized(AnalyticsEvent::class.java) {
                return obtain(context.applicationContext)
            }
        }

        // Returns the existing instance or creates one kind 0 sign-in instance. The class lock
        // stops two threads from each creating one.
        @JvmStatic
        fun obtain(context: Context): AnalyticsEvent {
            synchronized(AnalyticsEvent::class.java) {
                val current = INSTANCE
                if (current != null) {
                    return current
                }
                return AnalyticsEvent(context, 0).also { INSTANCE = it }
            }
        }
    }
}
