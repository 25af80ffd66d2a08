/*
 * Routes custom "vgo" scheme URLs to app screens, dialogs, a log switch and a log upload.
 * handleAppLink parses the URL, checks the scheme, and dispatches by host to handleViewLink,
 * handleUploadLink or handleSwitchLink. Each of these reads the "type" query parameter through
 * getQueryParams and picks one branch. openAppLink wraps handleAppLink and opens a web page when
 * the link is not taken. The upload path flushes xlog, zips the log directory on an IO coroutine
 * and uploads it, then switches to the main thread to dismiss the loading dialog and report to a
 * callback; isDialogLink and isEditTagLink only classify URLs.
 */
package app.deeplink

import com.telvilia.selmeria.module.room.ChatRoomActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.keymap.UploadManager
import app.ui.base.BaseActivity
import app.ui.base.showLoadingDialog
import bundle.BundleBuilder
import com.telvilia.vgo.module.apply.ApplySysMsgActivity
import com.telvilia.vgo.module.country.CountrySelectActivity
import com.telvilia.vgo.module.createroom.CreateRoomActivity
import com.telvilia.vgo.module.friend.list.FriendListActivity
import com.telvilia.vgo.module.game.GameCenterActivity
import com.telvilia.vgo.module.moment.detail.MomentDetailActivity
import com.telvilia.vgo.module.setting.SettingActivity
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialogHelper
import com.tencent.mars.xlog.Log
import app.util2.AppUtils as AppHolder
import app.util2.AppPreferences as KeyValueStore
import app.sellarix.SellaRixNavigator
import app.chatroom2.ForegroundStopper
import app.dispatch.ActionDispatcher
import app.dispatch.NestedBitSet
import app.ui.dispatch3.AnalyticsEvent
import app.analytics3.FamilyNavigator
import app.launcher.AppComponentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.log.XlogHelper
import app.log.XlogInitType
import navigation.AristocracyNavigator
import theme.RoomThemeLauncher
import app.navigation.RoomNavigator
import com.telvilia.vgo.module.profiler.edit.EditUserProfilerActivity
import com.telvilia.vgo.module.family.ranking.FamilyRankingActivity
import app.recharge.RechargeDialogFragment
import app.relation2.openRelationShip
import roombg.RoomBackgroundPreviewDialog
import roomstate.RoomState
import app.cache.key.CoroutineMutex
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import analytics.Analytics
import app.utils.AppUtils as StoreNavigator
import app.cache.key.ChatRoomHub
import app.ui.dispatch2.EventDispatcher as LogUploadCallback
import app.misc2.AppHub
import app.webcache.WebBrowseLauncher as WebPageLauncher

object DeepLinkHelper {

    private const val TAG = "DeepLinkHelper"

    @JvmStatic
    fun getQueryParams(data: Uri): LinkedHashMap<String, String> {
        return data.queryParameterNames
            .mapNotNull { key ->
                data.getQueryParameter(key)?.let { value ->
                    key to value
                }
            }
            .toMap(LinkedHashMap())
    }

    @JvmStatic
    fun openAppLink(context: Context?, url: String?) {
        // handleAppLink returns false only for a null or empty url or a non-vgo scheme, so the web
        // fallback only ever receives non-vgo URLs.
        if (!handleAppLink(context, url)) {
            if (context != null && !url.isNullOrEmpty()) {
                WebPageLauncher.open(12, context, url)
            }
        }
    }

    @JvmStatic
    fun handleAppLink(context: Context?, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val data = Uri.parse(url)
        // Scheme comparison is exact, so any other scheme is left to the caller.
        if (data.scheme != "vgo") return false
        var isHandled = false

        // An unknown host leaves isHandled false, and then only the warning below differs.
        when (data.host) {
            "view" -> isHandled = handleViewLink(data, context, null)
            "upload" -> isHandled = handleUploadLink(data, context, null)
            "switch" -> isHandled = handleSwitchLink(data)
        }
        if (!isHandled) {
            LogUtil.warn(TAG, "un handled app link:${url}")
        } else {
            LogUtil.info(TAG, "handle app link success. url:${url}")
        }
        // Every vgo link counts as taken, handled or not; the outcome only changes which log line
        // is written.
        return true
    }

    @JvmStatic
    fun handleSwitchLink(data: Uri): Boolean {
        val params = getQueryParams(data)

        // A missing "type" makes the function return false; any other type value, known or not,
        // ends in true.
        when (params["type"] ?: return false) {
            "openLogSwitch" -> {
                // expireIn is milliseconds added to the current time. For example,
                // expireIn=3600000 at time T stores T+3600000. A missing or non-numeric value
                // skips the store, but init below still runs. KeyValueStore.instance must already
                // be set, or the !! throws.
                params["expireIn"]?.toLongOrNull()?.let {
                    val expiredTime = System.currentTimeMillis() + it
                    KeyValueStore.instance!!.putLong(expiredTime, "init_xlog_effective_timestamp")
                }

                XlogHelper.init(XlogInitType.DeepLinkInit, NestedBitSet(kind = 9))
            }
        }
        return true
    }

    @JvmStatic
    fun handleUploadLink(data: Uri, context: Context?, callback: LogUploadCallback?): Boolean {
        val params = getQueryParams(data)

        // Same contract as the switch link: a missing type gives false, and any other type gives
        // true.
        when (params["type"] ?: return false) {
            "log" -> {
                // The task id may be null; it is passed unchanged to the uploader.
                val taskId = params["id"]
                // Without a context nothing is flushed or uploaded. The context is kept so
                // uploadLogs can reach its cache dir and dismiss the loading dialog.
                context?.let {
                    // Only a BaseActivity gets the loading dialog; other contexts upload silently.
                    with(it as? BaseActivity) {
                        // show loading
                        this?.showLoadingDialog()
                    }
                    // Flushes buffered log lines synchronously, before the directory is read, so
                    // the archive contains them.
                    Log.appenderFlushSync(true)
                    // If the external files dir is unavailable, this becomes "null/xlog". That
                    // directory lists nothing, so uploadLogs reports failure.
                    val logDirPath = "${AppHolder.appContext.getExternalFilesDir(null)?.absolutePath}/xlog"
                    // Zipping and uploading run on IO in GlobalScope, so they are not cancelled
                    // when the activity goes away.
                    GlobalScope.launch(Dispatchers.IO) {
                        uploadLogs(logDirPath, taskId, it, callback)
                    }
                }
            }
        }
        return true;
    }

    // 页面跳转的路由，基于关键字路由
    @JvmStatic
    fun handleViewLink(data: Uri, context: Context?, view: WebView?): Boolean {
        // Branches that need more parameters re-read them with getQueryParams(data) rather than
        // reusing this map.
        val params = getQueryParams(data)

        // A missing type returns false; unknown types fall through to true without doing anything.
        when (params["type"] ?: return false) {
            "home" -> {
                context?.let {
                    // The three home links share one launcher and differ only in the first
                    // argument and the source string.
                    AppComponentProvider.openHome(0, it, "room")
                }
            }

            "home_message" -> {
                context?.let {
                    AppComponentProvider.openHome(3, it, "room")
                }
            }

            "homeRelated" -> {
                context?.let {
                    AppComponentProvider.openHome(0, it, "related")
                }
            }

            "userDorvoLia" -> {
                context?.let {
                    // The boolean is the only difference between the user and room medal links.
                    // The analytics event is logged only when a context exists.
                    ForegroundStopper.run { it.openMedalActivity(false) }
                    Analytics.logEvent("viya_team_im_medal_click")
                }
            }

            "roomDorvoLia" -> {
                context?.let {
                    ForegroundStopper.run { it.openMedalActivity(true) }
                    Analytics.logEvent("viya_team_im_medal_click")
                }
            }

            "dailyCheckIn" -> {
                context?.let {
                    DailyCheckInDialogHelper.openDailyCheckInDialog(it)
                }
            }

            "eventCenter" -> {
                (context as? Activity)?.let { activity ->
                    getQueryParams(data)["param"]?.let {
                        // Needs an Activity and a "param" value; a non-numeric param is passed as
                        // null instead of skipping the call.
                        StoreNavigator.openEventCenter(activity, 3, it.toIntOrNull())
                    }
                }
            }

            "relation-card" -> {
                context?.let { StoreNavigator.openStoreMine(5, it) }
            }

            "cp" -> context?.let {
                openRelationShip(it, 2, getQueryParams(data)["action"])
            }

            "couple-hut" -> {
                context?.let { c ->
                    getQueryParams(data)["uid"]?.toLongOrNull()?.let {
                        // Opens only when uid parses as a Long.
                        SellaRixNavigator.open(c, it)
                    }
                }
            }

            "store" -> {
                // Each known tab maps to a props type; a missing or unknown tab opens the store
                // with its default.
                context?.let { c ->
                    when (getQueryParams(data)["tab"]) {
                        "card" -> AristocracyNavigator.openStore(c, propsType = 5)
                        "chat_bubble" -> AristocracyNavigator.openStore(c, propsType = 4)
                        "floating" -> AristocracyNavigator.openStore(c, propsType = 9)
                        "mounts" -> AristocracyNavigator.openStore(c, propsType = 2)
                        "unique_id" -> AristocracyNavigator.openStore(c, propsType = 8)
                        else -> AristocracyNavigator.openStore(c)
                    }
                }
            }

            "bag" -> {
                context?.let { c ->
                    getQueryParams(data)["tab"]?.toIntOrNull()?.let {
                        // The bag opens only when tab parses as an Int, which is passed straight
                        // through as the first argument.
                        StoreNavigator.openStoreMine(it, c)
                    }
                }
            }

            "task" -> {
                context?.let { app.util4.ErrorHandler.openTaskActivity(it) }
            }

            "friendship" -> {
                context?.let { c ->
                    openRelationShip(c, 4, null)
                }
            }

            "friendList" -> {
                context?.let { c ->
                    c.startActivity(Intent(c, FriendListActivity::class.java))
                }
            }

            "privilege-setting" -> {
                context?.let {
                    val intent = Intent(it, SettingActivity::class.java)
                    intent.putExtra("subSetting", 0)
                    it.startActivity(intent)
                }
            }

            "sydatro" -> {
                if (context != null) {
                    // Converts the 1-based id to a 0-based index: id=3 gives 2. A missing or
                    // non-numeric id gives -1, and so does id=0.
                    val id = getQueryParams(data)["id"]?.toIntOrNull()
                    AristocracyNavigator.openSydatro(
                        context,
                        if (id == null) {
                            -1
                        } else {
                            id - 1
                        }
                    )
                }
            }

            "family" -> {
                context?.let { c ->
                    getQueryParams(data)["id"]?.toLongOrNull()?.let {
                        FamilyNavigator.openFamilyDetail(it, c, null)
                    }
                }
            }

            "family-rank" -> {
                context?.let { c ->
                    val showReceive = getQueryParams(data)["tab"] == "recommend"
                    c.startActivity(Intent(c, FamilyRankingActivity::class.java).putExtra("jumpToRecommend", showReceive))
                }
            }

            "room" -> {
                if (context != null) {
                    // The room id is passed as an unparsed string, and the source may be null;
                    // nothing happens without an id.
                    val uid = getQueryParams(data)["id"]
                    val source = getQueryParams(data)["source"]
                    if (uid != null) {
                        ChatRoomActivity.start(context, uid, source)
                    }
                }
            }

            "roomBackground" -> {
                if (context != null) {
                    RoomThemeLauncher.start(2, context)
                }
            }

            "recharge" -> {
                if (context != null) {
                    AppHub.openWallet(0, context)
                }
            }

            "goRoomOrHome" -> {
                // 存在房间则跳转到房间，否则返回首页
                if (context != null) {
                    val source = getQueryParams(data)["source"]
                    // Uses the id of the room currently held in RoomState; when there is none, the
                    // user goes to the home screen instead.
                    RoomState.roomStore.roomState.roomId?.let {
                        // Only the "tasks" source enters through RoomNavigator, with a flag asking
                        // the room to show its share dialog.
                        if (source == "tasks") {
                            RoomNavigator.enterRoom(context, it, BundleBuilder().apply {
                                bundle.putBoolean("showShareDialog", true)
                            })
                        } else {
                            ChatRoomActivity.start(context, it)
                        }
                    } ?: run {
                        AppComponentProvider.openHome(0, context, "room")
                    }


                }
            }

            "im-chat" -> {
                if (context != null) {
                    val params = getQueryParams(data)
                    params["uid"]?.let {
                        // A non-numeric id becomes a null task id and the conversation still
                        // opens; name and action may also be null.
                        val taskId = params["id"]?.toIntOrNull()
                        val action = params["action"]
                        ChatRoomHub.startConversation(
                            context,
                            it,
                            params["name"],
                            taskId,
                            action

                        )
                    }
                }
            }

            "game" -> {
                context?.let { context.startActivity(Intent(context, GameCenterActivity::class.java)) }
            }

            "user-moment" -> {
                if (context != null) {
                    val momentId = getQueryParams(data)["id"]?.toLongOrNull()
                    if (momentId != null) {
                        val intent = Intent(context, MomentDetailActivity::class.java)
                        intent.putExtra("momentId", momentId)
                        intent.putExtra("source", 4)
                        context.startActivity(intent)
                        AnalyticsEvent("moment_detail", 7).putString("source", "4").report()
                    }
                }
            }

            "addFriend" -> {
                context?.let { c ->
                    getQueryParams(data)["uid"]?.toLongOrNull()?.let {
                        // Runs on Main in GlobalScope with an empty first argument; the link needs
                        // a context but never passes it on.
                        GlobalScope.launch(Dispatchers.Main) { CoroutineMutex.makeFriend("", it) }
                    }
                }
            }

            "selectCountry" -> {
                (context as? Activity)?.let {
                    // Without a callback name the branch returns true at once and opens nothing.
                    val callbackForH5 = getQueryParams(data)["callback"] ?: return true
                    val intent = Intent(it, CountrySelectActivity::class.java)
                    intent.putExtra("forPhone", true)
                    intent.putExtra("callbackForH5", callbackForH5)
                    // Started for a result with request code 111, so the selection comes back to
                    // this activity's onActivityResult, not here.
                    it.startActivityForResult(intent, 111)
                }
            }


            "myRoom" -> {
                // Launched even when context is null; the nullable context is handed on to
                // openMyRoomJob.
                val source = getQueryParams(data)["source"]
                GlobalScope.launch {
                    openMyRoomJob(context, source)
                }
            }

            "dynamic" -> {
                context?.let { it.startActivity(Intent(it, ApplySysMsgActivity::class.java)) }
            }


            "recharge-dialog" -> {
                // Shown without using the context; it gets source_type 1 in its arguments.
                val params = getQueryParams(data)
                val callback = params["callback"]
                RechargeDialogFragment().apply {
                    arguments = bundleOf(
                        "source_type" to 1
                    )
                    // When the dialog is dismissed, the callback name is dispatched through
                    // ActionDispatcher with the WebView, which may be null for non-web callers.
                    dismissCallback = { ActionDispatcher(callback, 27, view).invoke() }
                    showDialogIfReady(null)
                }
            }

            "centerWebDialog" -> {
                try {
                    val path = data.toString().split("centerWebDialog&")[1]
                    if (context is FragmentActivity) {
                        // product environment config; only the web base url is used here
                        LogUtil.info("AppConfigProviderImpl", "init AppConfig. use product environment")
                        val webCookieBaseUrlList = listOf(
                            "alpha.example",
                            "alpha-live.example",
                            "beta.example",
                            "gamma-live.example",
                            "gamma.example"
                        )
                        val imAppId = AppHolder.appContext.getString(2131887049)
                        val agoraAppId = AppHolder.appContext.getString(2131886269)
                        // The dialog URL is this base, a slash, then the path taken above.
                        val webBaseUrl = "https" + "://" + "web.alpha.example"
                        val apiBaseUrl = "https" + "://" + "api.beta.example" + "/"
                        AppHolder.appContext.getString(2131886274)
                        AppHolder.appContext.getString(2131886275)
                        ForegroundStopper.run { context.showWebDialogInActivity(
                            "${webBaseUrl}/${path}"
                        ) }
                    }
                } catch (e: Exception) {
                    LogUtil.logError(TAG, "handle centerWebDialog error $e")
                }
            }

            "profile" -> {
                val params = getQueryParams(data)

                // A missing or non-numeric uid returns true without opening the profile.
                val uid = params["uid"]?.toLongOrNull() ?: return true
                val tabValue = params["tab"]
                context?.let {
                    UserProfilerActivity.start(
                        it,
                        uid,
                        tabValue,
                        12
                    )
                }
            }

            "editProfile" -> {
                context?.let {
                    EditUserProfilerActivity.start(it, null)
                }
            }

            "createRoom" -> {
                // The safe call means nothing starts without a context.
                context?.startActivity(Intent(context, CreateRoomActivity::class.java))
            }

            "share" -> {
                (context as? FragmentActivity)?.let {
                    // The share dialog needs a FragmentActivity for its fragment manager.
                    ForegroundStopper.run { it.supportFragmentManager.showShareDialog() }
                }
            }

            "roomBackgroundPreview" -> {
                val params = getQueryParams(data)
                val mediaUrl = params["mediaUrl"]
                val animationType = params["animationType"]?.toIntOrNull()
                // only animation types 4 and 1 can be previewed
                if ((animationType == 4 || animationType == 1) && !mediaUrl.isNullOrEmpty()) {
                    // The URL and type go under the "background_url" and "amin_type" keys; the
                    // dialog is shown without a context.
                    val previewDialog = RoomBackgroundPreviewDialog().apply {
                        arguments = bundleOf(
                            "background_url" to mediaUrl,
                            "amin_type" to animationType
                        )
                    }
                    previewDialog.showDialogIfReady(null)
                }
            }

            "lotteryDialog" -> {
                // The lottery dialog needs a FragmentActivity; other contexts return true at once.
                if (context !is FragmentActivity) return true

                // The code is read directly from the Uri. The job runs in the activity's
                // lifecycleScope, so it is cancelled when the activity is destroyed.
                data.getQueryParameter("code")?.let { code ->
                    context.lifecycleScope.launch {
                        lotteryCalendarJob(context, code)
                    }
                }
            }
        }
        // Reached by every type the when did not end early, handled or unknown.
        return true
    }

    /**
     * Whether [url] is a dialog link (`vgo://dialog...`): no app handler opens it (see
     * [handleAppLink]), so the screen that holds it shows its own guide dialog instead.
     */
    @JvmStatic
    fun isDialogLink(url: String): Boolean {
        val data = Uri.parse(url)
        // Exact host match: only the scheme and host are compared, and query and path are ignored.
        return data.scheme == "vgo" && data.host == "dialog"
    }

    @JvmStatic
    fun isEditTagLink(url: String): Boolean {
        val data = Uri.parse(url)
        // The edit-tag check applies only to view links. handleViewLink has no "edit-tag" branch,
        // so it would return true for such a link without acting.
        val isViewLink = (data.scheme == "vgo" && data.host == "view")
        if (isViewLink) {
            val queryParam = getQueryParams(data)
            val isEditTagLink = queryParam["type"] == "edit-tag"
            return isEditTagLink
        }

        return false
    }

    /**
     * Zips the xlog files of [logDirPath] and uploads the archive for the log task [taskId]; the
     * loading shown by [handleUploadLink] goes away when the upload ends, and [callback] is told
     * whether it succeeded.
     */
    private suspend fun uploadLogs(logDirPath: String, taskId: String?, context: Context, callback: LogUploadCallback?) {
        val logDir = java.io.File(logDirPath)
        // Only regular files are archived, so subdirectories are skipped; an unreadable or missing
        // directory gives an empty list.
        val files = logDir.listFiles()?.filter { it.isFile }.orEmpty()
        // The millisecond timestamp in the name keeps archives from different uploads apart in the
        // cache dir.
        val zipFile = java.io.File(context.cacheDir, "xlog-${System.currentTimeMillis()}.zip")
        val zipped = try {
            // use closes the zip stream on both success and exception; each file's input stream is
            // closed the same way.
            java.util.zip.ZipOutputStream(java.io.FileOutputStream(zipFile)).use { zip ->
                for (file in files) {
                    zip.putNextEntry(java.util.zip.ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            // An empty directory counts as not zipped, so no empty archive is uploaded.
            files.isNotEmpty()
        } catch (e: java.io.IOException) {
            LogUtil.logError(TAG, "zip logs failed: $e")
            false
        }
        // UI work runs on Main: loading is dismissed for a BaseActivity, the toast appears only on
        // success, and the callback receives both outcomes.
        val finish: (Boolean) -> Unit = { success ->
            GlobalScope.launch(Dispatchers.Main) {
                (context as? BaseActivity)?.dismissLoading()
                if (success) {
                    AppHolder.postShortToastRes(com.telvilia.vgo.R.string.upload_success)
                }
                callback?.invoke(success)
            }
        }
        // A zip failure or an empty directory ends here without calling the uploader.
        if (!zipped) {
            finish(false)
            return
        }
        // The task id, possibly null, goes with the archive so the upload is tied to the
        // requesting task.
        UploadManager.uploadLogFile(zipFile.absolutePath, object : com.telvilia.appbase.repository.upload.UploadRepository.UploadFileCallback {
            override fun onSuccess(result: String) {
                LogUtil.info(TAG, "upload logs success: $result")
                // The archive is deleted after a successful upload, as on error, so cache files do
                // not pile up.
                zipFile.delete()
                finish(true)
            }

            override fun onError2(code: Int, msg: String) {
                LogUtil.logError(TAG, "upload logs failed, code: $code, msg: $msg")
                // Error code and message are only logged; the callback learns just that the upload
                // failed.
                zipFile.delete()
                finish(false)
            }
        }, taskId)
    }
}
