package app.alrato

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvilia.appbase.repository.version.proto.AppVersionInfo
import app.base.AppInterfaceHolder
import app.util2.AppUtils
import com.telvilia.vgo.R

object StoreLauncher {

    internal val versionInfoLiveData = MutableLiveData<AppVersionInfo>()

    /** Asks the server for the latest version and tells [callback] (version info or null, request succeeded). */
    suspend fun fetchVersionInfo(callback: (Any?, Any?) -> Any?) {
        app.alrato.fetchVersionInfo { info, succeeded -> callback(info, succeeded) }
    }
    val versionInfoLiveDataView: LiveData<AppVersionInfo> = versionInfoLiveData

    /**
     * Update action of the version dialog: opens the published version's download URL when it has
     * one, else the app's page in the installed store; a failure shows a toast.
     */
    fun gotoStore() {
        // The screen on top opens the page; without one the application context starts it in a
        // new task.
        val context: Context = AppInterfaceHolder.currentActivity ?: AppUtils.appContext
        val link = versionInfoLiveData.value?.downloadUrl
        if (!link.isNullOrBlank()) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, link.toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                AppUtils.postShortToastRes(R.string.common_load_err)
            }
            return
        }
        openAppStore(context) { AppUtils.postShortToastRes(R.string.common_load_err) }
    }

    /**
     * 未安装应用商店时 callback(false)；跳转应用商店失败时 callback(true)，调用者可弹出提示
     */
    fun openAppStore(context: Context, callback: (isFailed: Boolean) -> Unit) {
        // Either store package being present is enough; getPackageInfo throws when a package is
        // missing, so each lookup is caught separately.
        var p1: PackageInfo? = null
        var p2: PackageInfo? = null
        try {
            p1 = context.packageManager.getPackageInfo("com.android.vending", 0)
        } catch (e: Exception) { /* ignore */ }
        try {
            p2 = context.packageManager.getPackageInfo("com.huawei.appmarket", 0)
        } catch (e: Exception) { /* ignore */ }
        if (p2 == null && p1 == null) {
            callback(false)
            return
        }
        val uri = "market://details?id=com.telvilia.vgo".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The callback is not called on success; it gets true only when no activity could open the
        // market URI.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            callback(true)
        }
    }
}
