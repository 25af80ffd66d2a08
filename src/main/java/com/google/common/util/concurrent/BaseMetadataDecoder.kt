/*
 * Adapts a Media3 metadata decoder so that subclasses get an input buffer already checked to start
 * at position 0 with an accessible backing array at offset 0. The companion object holds static
 * helpers that are mostly independent of each other and of the decoder. They build coroutine
 * channels from capacity sentinels, format placeholders, handle login failures and dialogs, link
 * message quotes, probe OS version strings, set up notification delegation, check connectivity and
 * store hashed user data. Only a few helpers call each other: applyItemLinks uses findItemByKey,
 * and getFlymeVersion uses parseIntSafe.
 */
package com.google.common.util.concurrent

import analytics.Analytics
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.MetadataInputBuffer
import appevents.ApplicationSecurity
import app.block.BlockInfoDialogFragment
import channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelDefaults
import imkit.ChatInfo
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.google.android.gms.tasks.TaskCompletionSource
import com.telvilia.appbase.repository.login.data.LoginResult
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import app.viewmodel.ChangeCountryDialog
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import com.google.android.gms.tasks.Tasks
import app.log.LogUtil
import popup.PopupListener
import prefs.NotificationPrefs
import app.family.task.CheckInResultTask
import app.net.error.ErrorResult
import app.net.error.Failure
import color.ColorUtil
import app.ui.dispatch3.AnalyticsEvent
import androidx.core.os.bundleOf
import ui.MessageItem
import ui.MessageQuote
import app.util2.AppUtils
import app.util2.RightRunnable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.util.regex.Pattern

/**
 * Callers use the one-argument decode; subclasses implement only the two-argument overload, which
 * receives the already-checked buffer.
 */
abstract class BaseMetadataDecoder : MetadataDecoder {

    override fun decode(inputBuffer: MetadataInputBuffer): Metadata? {
        val inputData = Assertions.checkNotNull(inputBuffer.data)
        // A buffer at a non-zero position, without an accessible array or with an array offset
        // fails here before any subclass code runs, so a subclass may index the backing array from
        // 0.
        Assertions.checkArgument(inputData.position() == 0 && inputData.hasArray() && inputData.arrayOffset() == 0)
        return decode(inputBuffer, inputData)
    }

    /**
     * Receives the same ByteBuffer that was validated above; a null return means no metadata was
     * produced.
     */
    abstract fun decode(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata?

    companion object {
        @JvmField
        var cachedValue: Int? = null

        const val DEFAULT_VALUE = 0

        // Maps sentinel capacities to channel types: -2 and -1 are special modes, 0 is rendezvous
        // and Int.MAX_VALUE is unlimited. Any other value, including other negatives, is passed
        // straight to the constructor.
        @JvmStatic
        fun <E> createChannel(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): ArrayChannel<E> {
            if (capacity == -2) {
                // With the default SUSPEND policy -2 takes ChannelDefaults.defaultCapacity, and
                // any other policy gets a one-slot buffered channel with that policy.
                return if (onBufferOverflow == BufferOverflow.SUSPEND) ArrayChannel(ChannelDefaults.defaultCapacity) else BufferedChannel(1, onBufferOverflow)
            } else if (capacity == -1) {
                // -1 accepts only SUSPEND; the result keeps one slot and drops the oldest element,
                // so each send replaces the unread value.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                return BufferedChannel(1, BufferOverflow.DROP_OLDEST)
            } else if (capacity != 0) {
                if (capacity != Int.MAX_VALUE) {
                    return if (onBufferOverflow == BufferOverflow.SUSPEND) ArrayChannel(capacity) else BufferedChannel(capacity, onBufferOverflow)
                }
                // Int.MAX_VALUE ignores onBufferOverflow entirely.
                return ArrayChannel(Int.MAX_VALUE)
            } else {
                // With SUSPEND, zero capacity makes a rendezvous ArrayChannel(0); any other policy
                // gets one slot so that policy has an element to act on.
                return if (onBufferOverflow == BufferOverflow.SUSPEND) ArrayChannel(0) else BufferedChannel(1, onBufferOverflow)
            }
        }

        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // Commas go only between marks: count 3 gives "?,?,?", 1 gives "?", and zero or
            // negative appends nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun handleLoginResult(result: ErrorResult, view: View?, position: Int): Boolean {
            if (result is Failure) {
                val code = result.code
                if (code == 20018 || code == 20026) {
                    LogUtil.info("VgoLogin", "[PhoneLoginViewModel] login. account was blocked")
                    // The data must be a LoginResult or null; any other type makes this cast
                    // throw.
                    val loginResult = result.data as LoginResult?
                    if (loginResult != null) {
                        val userBlockInfo = loginResult.blockInfo
                        if (userBlockInfo != null) {
                            val analyticsEvent = AnalyticsEvent("login_show_block_dialog", 7)
                            // Login position 3 is reported as type "2", 5 as "1" and every other
                            // position as "3".
                            val account = when (position) {
                                3 -> "2"
                                5 -> "1"
                                else -> "3"
                            }
                            analyticsEvent.putString("type", account)
                            Analytics.logEvent(analyticsEvent)
                            // The event is logged and true is returned even when view is null or
                            // the dialog cannot be shown.
                            if (view != null) {
                                val context = view.context
                                val errorCode = result.code!!
                                val shortId = loginResult.userDto?.shortId
                                // The dialog is shown only for a FragmentActivity that is neither
                                // destroyed nor finishing, and only when isStateSaved returns false.
                                if (context is FragmentActivity) {
                                    if (!context.isDestroyed && !context.isFinishing) {
                                        val fragmentManager = context.supportFragmentManager
                                        if (!fragmentManager.isStateSaved) {
                                            val blockInfoDialogFragment = BlockInfoDialogFragment()
                                            // The dialog receives the error code and the user's
                                            // shortId, which is null when userDto is missing.
                                            blockInfoDialogFragment.setArguments(bundleOf(Pair("blockCode", errorCode), Pair("shortId", shortId)))
                                            blockInfoDialogFragment.userBlockInfo = userBlockInfo
                                            blockInfoDialogFragment.show(fragmentManager, null)
                                        }
                                    }
                                }
                            }
                            return true
                        }
                    }
                } else if (code == 10018) {
                    // Shows a toast from a string resource and counts code 10018 as handled.
                    AppUtils.postShortToastRes(2131887157)
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun findItemByKey(key: String?, items: List<MessageItem?>?): MessageItem? {
            // A null list or a null or empty key returns null without scanning. Otherwise the
            // first non-null item whose id equals the key wins, so with duplicate ids the earliest
            // one is returned.
            if (items != null && !TextUtils.isEmpty(key)) {
                for (item in items) {
                    if (item != null && key == item.id) {
                        return item
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getFlymeVersion(): Int {
            val displayID = Build.DISPLAY
            // Removes the marker, "OS" and every space, then examines only the first remaining
            // character. So the result is a single digit from 0 to 9, or 0 when that character is
            // not a digit or the marker is absent.
            if (!TextUtils.isEmpty(displayID) && displayID.contains("Flyme")) {
                val firstChar = displayID.replace("Flyme", "").replace("OS", "").replace(" ", "").substring(0, 1)
                if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(firstChar).matches()) {
                    return parseIntSafe(firstChar)
                }
            }
            return 0
        }

        @JvmStatic
        fun getMiuiVersionCode(): String? {
            var reader: BufferedReader? = null
            try {
                // Runs getprop as a child process and returns its first output line. That is null
                // when the property prints nothing, and the method also returns null on an
                // IOException.
                val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code")
                reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                val line = reader.readLine()
                reader.close()
                return line
            } catch (e: IOException) {
                return null
            } finally {
                // Closes the reader again on every exit where it was created, covering the case
                // where readLine throws; a failure here is only printed.
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Initializes proxy notification.
         */
        @JvmStatic
        fun initProxyNotification(context: Context) {
            // The whole method runs only while this preference is false, and nothing in this
            // method sets it to true.
            if (!NotificationPrefs.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
                // Delegation defaults to true when the package manager or application info is
                // null, when the meta-data lacks the key, or when the package lookup fails;
                // otherwise the meta-data boolean is used.
                var delegate: Boolean
                try {
                    val applicationContext = context.applicationContext
                    val packageManager = applicationContext.packageManager
                    if (packageManager != null) {
                        val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                        if (applicationInfo != null) {
                            val metaData = applicationInfo.metaData
                            if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegate = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            } else {
                                delegate = true
                            }
                        } else {
                            delegate = true
                        }
                    } else {
                        delegate = true
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                    delegate = true
                }

                // On API 29 and above the check-in task runs synchronously on the calling thread;
                // below that no task runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val taskCompletionSource = TaskCompletionSource<Void?>()
                    CheckInResultTask(context, delegate, taskCompletionSource).run()
                } else {
                    Tasks.forResult(null)
                }
            }
        }

        @JvmStatic
        fun isMediaContentUri(uri: Uri?): Boolean {
            // Scheme and authority are compared exactly and case-sensitively, so a null uri or any
            // other authority gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun Context.isNetworkAvailable(): Boolean {
            val connectivityManager = getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            val connected = activeNetwork != null && activeNetwork.isConnected
            if (!connected) {
                val networks = connectivityManager.allNetworkInfo
                return networks?.any { it.isConnected }!!
            }
            return connected
        }

        @JvmStatic
        fun showCountryConfirmDialog(
            fragment: Fragment,
            curCountryCode: String,
            changingCountryCode: String,
            from: String,
            onConfirm: () -> Unit
        ) {
            // onConfirm is given to the dialog as its dismiss callback, and the bundle carries
            // both country codes and the source tag.
            val dialog = ChangeCountryDialog()
            dialog.onDismissCallback = onConfirm
            val bundle = Bundle()
            bundle.putString("curCountryCode", curCountryCode)
            bundle.putString("changingCountryCode", changingCountryCode)
            bundle.putString("from", from)
            dialog.setArguments(bundle)

            // The dialog and its analytics event happen only when isAdded is true and isStateSaved on parentFragmentManager is
            // false; otherwise nothing is shown.
            if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                // The dialog is tagged with its class simple name, and the event type repeats the
                // from value.
                dialog.show(fragment.parentFragmentManager, ChangeCountryDialog::class.simpleName)
                val analyticsEvent = AnalyticsEvent("prof_modify_country_confirm_dialog_show", 7)
                analyticsEvent.putString("type", from)
                analyticsEvent.report()
            }
        }

        /**
         * Stores the hashed values, keeping at most five per key, and saves them in the background.
         */
        @JvmStatic
        fun uploadUserData(ud: HashMap<String, String>) {
            // Returns at once if the crash shield has flagged this class, so no data is touched.
            if (CrashShield.isObjectCrashing(ApplicationSecurity::class.java)) {
                return
            }
            try {
                if (!ApplicationSecurity.enabledFlag.get()) {
                    ApplicationSecurity.initialize()
                }

                val userData = ApplicationSecurity.store
                // Each value is trimmed of characters at or below a space and encoded together
                // with its key, then only its SHA-256 hash is stored.
                for ((key, value) in ud) {
                    val trimmedVal = value.trim { it <= ' ' }
                    val encryptedVal = ApplicationSecurity.encodeValue(key, trimmedVal)
                    val encodedVal = Utility.sha256hash(encryptedVal)

                    if (userData.containsKey(key)) {
                        val curVals = userData[key]
                        // An existing entry is a comma-separated list of hashes; if the new hash
                        // is already present, the entry is left unchanged.
                        val curValArray = curVals?.let { Regex(",").split(it) }?.toTypedArray() ?: arrayOf()
                        val curValSet = mutableSetOf(*curValArray)
                        if (curValSet.contains(encodedVal)) {
                            continue
                        }

                        val builder = StringBuilder()
                        // The array is empty only when the stored value for the key is null.
                        if (curValArray.isEmpty()) {
                            builder.append(encodedVal)
                        } else if (curValArray.size < 5) {
                            builder.append(curVals)
                            builder.append(",")
                            builder.append(encodedVal)
                        } else {
                            // A full list drops its first entry and appends the new one: a,b,c,d,e
                            // plus f becomes b,c,d,e,f. If more than five are stored, only indexes
                            // 1 to 4 are kept.
                            for (i in 1 until 5) {
                                builder.append(curValArray[i])
                                builder.append(",")
                            }
                            builder.append(encodedVal)
                            curValSet.remove(curValArray[0])
                        }

                        userData[key] = builder.toString()
                    } else {
                        userData[key] = encodedVal
                    }
                }

                // The entire store, not just the changed keys, is serialized to JSON and handed to
                // RightRunnable on the SDK executor.
                val userdataValue = Utility.mapToJsonStr(userData)
                if (CrashShield.isObjectCrashing(ApplicationSecurity)) {
                    return
                }
                try {
                    FacebookSdk.getExecutor().execute(RightRunnable(userdataValue, 3))
                } catch (throwable: Throwable) {
                    CrashShield.handleThrowable(throwable, ApplicationSecurity)
                }
            } catch (throwable: Throwable) {
                // Any failure during hashing or merging goes to the crash shield instead of
                // reaching the caller.
                CrashShield.handleThrowable(throwable, ApplicationSecurity::class.java)
            }
        }

        @JvmStatic
        fun showTextPopup(context: Context, content: String, srcButton: View) {
            val tv = TextView(context)
            tv.setTextColor(context.resources.getColor(2131100028))
            tv.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5.0f, context.resources.displayMetrics)
            tv.text = content
            // Padding is 12dp in pixels: at 480 dpi that is 480 / 160 * 12 = 36 px on each side.
            val padding = (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 12.0f).toInt()
            tv.setPadding(padding, padding, padding, padding)
            // The popup width comes from a dimension resource, and the popup is anchored to
            // srcButton.
            val width = context.resources.getDimension(2131165777).toInt()
            val qmuiPopupBuilder = QMUIPopups.popup(context, width)
            qmuiPopupBuilder.arrow(true)
            qmuiPopupBuilder.view(tv)
            qmuiPopupBuilder.preferredDirection(1)
            qmuiPopupBuilder.skinManager(ColorUtil.skinManager(context))
            qmuiPopupBuilder.onDismiss(PopupListener())
            qmuiPopupBuilder.show(srcButton)
        }

        @JvmStatic
        fun applyItemLinks(copyMsgs: ArrayList<MessageItem>?, dataList: ArrayList<MessageItem>?, chatInfo: ChatInfo?) {
            // A null or empty copyMsgs list does nothing. Only quotes with empty content are
            // filled, and a quote whose original is missing from dataList stays unfilled.
            if (copyMsgs != null && !copyMsgs.isEmpty()) {
                for (messageItem in copyMsgs) {
                    if (!messageItem.hasQuote()) {
                        continue
                    }
                    val quote = messageItem.quote
                    if (!TextUtils.isEmpty(quote.content)) {
                        continue
                    }
                    // Each quote causes a linear search of dataList, so the cost grows with the
                    // product of the two list sizes.
                    val quoteMsg = findItemByKey(quote.originMsgId, dataList)
                    if (quoteMsg != null) {
                        MessageQuote.fill(quote, quoteMsg, chatInfo)
                    }
                }
            }
        }

        /**
         * 安全地将 String 转成 int
         */
        @JvmStatic
        fun parseIntSafe(content: String?): Int {
            // Null, non-numeric or out-of-range text gives 0. Text with a dot is cut at its last
            // dot, so "12.7" gives 12 and "-3.5" gives -3, while "1.2.3" tries "1.2", fails and
            // gives 0.
            if (content == null) return 0
            try {
                val trimmed = content.trim { it <= ' ' }
                if (trimmed.contains(".")) {
                    return Integer.parseInt(trimmed.substring(0, trimmed.lastIndexOf(".")))
                }
                return Integer.parseInt(trimmed)
            } catch (e: Exception) {
                return 0
            }
        }
    }
}
