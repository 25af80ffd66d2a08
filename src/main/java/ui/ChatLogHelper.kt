/*
 * Holds static helpers for the chat room UI: Facebook share bundles, key-event routing on devices
 * below API 28, dimension lookups, bounds of point arrays, opening room settings, reading a
 * content URI's _data column, and logging with a TUIKit- prefix. The key-event code keeps
 * reflection caches in the companion that every caller shares. Each lookup is attempted once, its
 * flag is set even when the lookup fails, and later calls reuse the cached Method or Field.
 * createShareBundle builds on createBaseBundle, and every dimension helper ends in
 * getDimenPixelSize. Subclasses supply the chat room and config interface members and the two
 * typeface callbacks.
 */
package ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.core.view.KeyEventDispatcher.Component
import androidx.core.view.UnhandledKeyEvents
import androidx.fragment.app.Fragment

import com.telvilia.appbase.environment.AppConfigProvider
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.util.ICoreChatRoomHelper
import com.telvilia.selmeria.module.setting.RoomSettingActivity

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.UUID

import core.Holder
import app.common.ChatRoomProvider
import app.log.LogUtil
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.model.ShareContent
import shareutil.ShareUtils

abstract class ChatLogHelper : ICoreChatRoomHelper, AppConfigProvider {
    companion object {
        /** The app's chat room provider, which the room code asks for remote settings. */
        val providerImpl: ICoreChatRoomHelper
            get() = ChatRoomProvider.getInstance()


        /**
         * Holds the onMenuKeyEvent(KeyEvent) method found on the class of the first action bar
         * that receives a menu key; it stays null if that lookup failed.
         */
        var onMenuKeyEventMethod: Method? = null
        var onMenuKeyEventMethodFetched = false
        /**
         * Holds Dialog's private mOnKeyListener field, made accessible when first found; it stays
         * null if the field does not exist.
         */
        var keyListenerField: Field? = null
        var keyListenerFieldFetched = false
        var primaryHolder: Holder? = null
        var secondaryHolder: Holder? = null

        /**
         * Link content gets the base bundle alone, photo content gets the base bundle plus photo
         * URLs, and video or any other content type gets null.
         */
        fun createShareBundle(callId: UUID, shareContent: ShareContent<*, *>): Bundle? {
            return when (shareContent) {
                is ShareLinkContent -> {
                    createBaseBundle(shareContent)
                }
                is SharePhotoContent -> {
                    // A null URL list becomes empty, so the photos key is always present for
                    // SharePhotoContent.
                    val photoUrls = ShareUtils.getPhotoUrls(shareContent, callId) ?: emptyList()
                    val resParams = createBaseBundle(shareContent)
                    resParams.putStringArrayList("com.facebook.platform.extra.PHOTOS", ArrayList(photoUrls))
                    resParams
                }
                is ShareVideoContent -> null
                else -> null
            }
        }

        /**
         * The place and ref values go through the SDK's non-empty string helper, so they are left
         * out when they have no text; the link goes through putUri.
         */
        fun createBaseBundle(content: ShareContent<*, *>): Bundle {
            val resParams = Bundle()
            com.facebook.internal.Utility.putUri(resParams, "com.facebook.platform.extra.LINK", content.contentUrl)
            com.facebook.internal.Utility.putNonEmptyString(resParams, "com.facebook.platform.extra.PLACE", content.placeId)
            com.facebook.internal.Utility.putNonEmptyString(resParams, "com.facebook.platform.extra.REF", content.ref)

            // Written on every call, unlike the optional keys around it, so each bundle carries
            // this flag as false.
            resParams.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", false)
            val people = content.peopleIds
            // Friends are added only for a non-null, non-empty list; otherwise the key is absent
            // rather than empty.
            if (!people.isNullOrEmpty()) {
                resParams.putStringArrayList("com.facebook.platform.extra.FRIENDS", ArrayList(people))
            }
            return resParams
        }

        // Before API 28, hands a key event to the view that captured its key code, if any.
        fun dispatchCapturedKeyEvent(view: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                // Per-view state is kept as a view tag under a fixed resource id and is created on
                // first use with all three fields null.
                var manager = view.getTag(2131364279) as androidx.core.view.K?
                var reference: Reference<*>? = null
                if (manager == null) {
                    manager = androidx.core.view.K()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(2131364279, manager)
                }
                val lastEvent = manager.c
                // The weak reference in c remembers the last event seen here, so the same event
                // object arriving again skips the lookup and the method returns false.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b!!
                    // On key up the entry for the key code is removed as it is read, so this event
                    // is the last one routed to that view; other actions only read the entry
                    // below.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    // Returns true whenever an entry was found, even if its view has been
                    // collected or detached and so receives nothing.
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            androidx.core.view.K.b(target, event)
                        }
                        return true
                    }
                }
            }
            // Reached on API 28 and later, for a repeated event, and for a key code with no entry.
            return false
        }

        /**
         * Returns false when there is no dispatcher. On API 28 and later it defers to the
         * dispatcher. Below that it repeats window-level dispatch for an Activity or Dialog
         * callback, and for any other callback it tries the view's unhandled-key handling before
         * the dispatcher.
         */
        fun dispatchKeyEventCompat(
            keyEventDispatcher: Component?,
            view: View?,
            keyCallback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            if (keyEventDispatcher == null)
                return false
            if (Build.VERSION.SDK_INT >= 28) {
                return keyEventDispatcher.superDispatchKeyEvent(event)
            } else {
                if (keyCallback is Activity) {
                    val activity = keyCallback as Activity?
                    activity!!.onUserInteraction()
                    val window = activity.window
                    if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                        val actionBar = activity.actionBar
                        // Only the menu key is offered to the action bar, and only when the window
                        // has the action-bar feature.
                        if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                            if (!onMenuKeyEventMethodFetched) {
                                try {
                                    onMenuKeyEventMethod = actionBar.javaClass
                                        .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                    // swallow exception
                                }
                                // Set even when the method is missing, so a failed lookup is not
                                // repeated on later menu keys.
                                onMenuKeyEventMethodFetched = true
                            }
                            var handled: Boolean
                            var methodRef: Method? = onMenuKeyEventMethod
                            if (methodRef != null) {
                                try {
                                    // A null return counts as not handled, as do access and
                                    // invocation failures; in each case the event falls through to
                                    // the window.
                                    handled = methodRef.invoke(actionBar, event) as Boolean? ?: false
                                } catch (e: IllegalAccessException) {
                                    handled = false
                                } catch (e: InvocationTargetException) {
                                    handled = false
                                }
                            } else {
                                handled = false
                            }
                            if (handled) {
                                return true
                            }
                        }
                    }
                    // The fallback runs in order: window, then the decor view's unhandled-key
                    // handling, then KeyEvent.dispatch with the activity as receiver. It stops at
                    // the first step that handles the event.
                    return if (window!!.superDispatchKeyEvent(event)) {
                        true
                    } else {
                        val decor = window.decorView
                        if (UnhandledKeyEvents.dispatchBeforeCallback(decor, event)) {
                            true
                        } else {
                            event.dispatch(activity, decor?.keyDispatcherState, activity)
                        }
                    }
                } else if (keyCallback is Dialog) {
                    val dialog = keyCallback as Dialog?
                    var handled = true
                    if (!keyListenerFieldFetched) {
                        try {
                            // Read reflectively because Dialog has a setter for its key listener
                            // but no getter.
                            keyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                                .also { l ->
                                    l.isAccessible = true
                                }
                        } catch (e: NoSuchFieldException) {
                            // swallow exception
                        }
                        // As with the menu method, the flag is set even when the field is absent,
                        // so the lookup happens at most once per flag reset.
                        keyListenerFieldFetched = true
                    }
                    val mOnKeyListener: Field? = keyListenerField
                    var listener: DialogInterface.OnKeyListener? = null
                    if (mOnKeyListener != null) {
                        try {
                            listener =
                                mOnKeyListener[dialog] as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            listener = null
                        }
                    }
                    // A listener that consumes the key ends dispatch with true before the dialog's
                    // window sees it.
                    if (listener != null && listener.onKey(dialog, event.keyCode, event)) {
                        return handled
                    } else {
                        val window = dialog!!.window
                        if (window!!.superDispatchKeyEvent(event)) {
                            return handled
                        } else {
                            val decor = window.decorView
                            // Uses the same window, decor and KeyEvent.dispatch order as the
                            // Activity path, with the dialog as receiver.
                            handled = if (UnhandledKeyEvents.dispatchBeforeCallback(decor, event)) {
                                true
                            } else {
                                event.dispatch(dialog, decor?.keyDispatcherState, dialog)
                            }
                            return handled
                        }
                    }
                } else {
                    // A null view skips straight to the dispatcher; otherwise the dispatcher runs
                    // only if the view's unhandled-key handling returns false.
                    val handled: Boolean =
                        view != null && UnhandledKeyEvents.dispatchBeforeCallback(view, event) || keyEventDispatcher.superDispatchKeyEvent(
                            event
                        )
                    return handled
                }
            }
        }

        /**
         * The viewId argument is used as a dimension resource id and resolved against the view's
         * context.
         */
        fun getViewDimenPixelSize(viewId: Int, view: View): Int {

            return getDimenPixelSize(viewId, view.context)
        }

        fun getFragmentDimenPixelSize(viewId: Int, fragment: Fragment): Int {

            // Throws if the fragment is not attached, because its context is then null.
            val context = fragment.context!!
            return getDimenPixelSize(viewId, context)
        }

        fun getDimenPixelSize(viewId: Int, context: Context): Int {

            // Converts the dimension to whole pixels; an unknown id makes the resource lookup
            // throw.
            return context.resources.getDimensionPixelSize(
                viewId
            )
        }

        /**
         * Reads vBright as x, y pairs and skips a trailing odd element. For example, [1.26, 2.04,
         * 3.0, 0.94] rounds to (1.3, 2.0) and (3.0, 0.9), which gives left 1.3, top 0.9, right
         * 3.0, bottom 2.0.
         */
        fun getPointsBounds(vBright: FloatArray): RectF {
            var rect = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            );

            // Starting at 1 with step 2 visits each pair's y index, so i - 1 is always its x.
            for (i in 1 until vBright.size step 2) {
                // 只精确到小数点后1位，即个位和第一位小数
                var x = Math.round(vBright[i - 1] * 10f) / 10f
                var y = Math.round(vBright[i] * 10f) / 10f

                // Each side only moves outward, so after the loop the rect is the smallest one
                // holding every rounded point.
                rect.left = if (x < rect.left) x else rect.left;
                rect.top = if (y < rect.top) y else rect.top;
                rect.right = if (x > rect.right) x else rect.right;
                rect.bottom = if (y > rect.bottom) y else rect.bottom;
            }

            // When there are no pairs, the sides are still at their infinite starts, and sort
            // swaps them so the result is left and top at -inf, right and bottom at +inf. With at
            // least one pair, sort changes nothing.
            rect.sort();
            return rect;
        }

        /**
         * Puts the room id and the room info under the roomId and roomInfo extras; a null roomInfo
         * is still put under its key.
         */
        fun openRoomSettings(context: Context, roomId: String, roomInfo: RoomInfo?) {
            val intent = Intent(context, RoomSettingActivity::class.java)
            intent.putExtra("roomId", roomId)
            intent.putExtra("roomInfo", roomInfo)
            context.startActivity(intent)
        }

        /**
         * Returns the _data value of the first row, or the empty string when the query gives no
         * cursor or no rows. Only IllegalArgumentException is caught; any other exception from the
         * query propagates.
         */
        fun getDataColumn(
            context: Context,
            uri: Uri,
            selection: String?,
            selectionArgs: Array<String?>?
        ): String? {
            var cursor: Cursor? = null
            var result: String? = ""
            val column = "_data"
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the result has no
                    // _data column. The catch below logs it under the Luban tag and returns the
                    // empty string.
                    result = cursor.getString(cursor.getColumnIndexOrThrow(column))
                }
            } catch (e: IllegalArgumentException) {
                Log.i("Luban", String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", e.message))
            } finally {
                // Closing in finally releases the cursor after success, after the caught
                // exception, and when another exception propagates.
                cursor?.close()
            }
            return result
        }

        /**
         * Each log helper puts TUIKit- in front of the tag and passes it to LogUtil at the level
         * the helper names.
         */
        @JvmStatic
        fun logVerbose(
            tagName: String,
            logInfo: String
        ) {
            LogUtil.verbose("TUIKit-" + tagName, logInfo)
        }

        @JvmStatic
        fun logInfo(
            tagName: String,
            logInfo: String
        ) {
            LogUtil.info("TUIKit-" + tagName, logInfo)
        }

        fun logDebug(
            tagName: String,
            logInfo: String
        ) {
            LogUtil.debug("TUIKit-" + tagName, logInfo)
        }

        fun logError(
            tagName: String,
            logInfo: String
        ) {
            LogUtil.error("TUIKit-" + tagName, logInfo)
        }

        @JvmStatic
        fun logWarning(
            tagName: String,
            logInfo: String
        ) {
            LogUtil.warn("TUIKit-" + tagName, logInfo)
        }

        /**
         * Logs at warn level under the fixed tag TUIKit-b and appends the exception message to
         * message with no separator; a null exception message is appended as the text null.
         */
        fun logException(
            message: String,
            e: java.lang.Exception
        ) {
            LogUtil.warn("TUIKit-" + "b", message + e.message)
        }
    }

    /**
     * Both typeface callbacks are left to subclasses, and nothing in this class calls them.
     */
    abstract fun onTypefaceLoadFailed(code: Int)

    abstract fun onTypefaceLoaded(typeface: Typeface, loadedSynchronously: Boolean)
}
