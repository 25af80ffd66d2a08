/*
 * Calls UserService.getLatestVersion on the IO dispatcher and reports the result to callback as
 * (version info or null, request succeeded). On success, a nonzero fullVersionAppBuild is stored
 * in preferences. Non-null version info is also posted to StoreLauncher.versionInfoLiveData, where
 * gotoStore reads the download URL.
 */
package app.alrato

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.version.proto.AppVersionInfo
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import app.util2.AppPreferences
import kotlinx.coroutines.Dispatchers

/**
 * 通过 getLatestVersion 接口获取版本信息
 */
internal suspend fun fetchVersionInfo(callback: (AppVersionInfo?, Boolean) -> Unit) {
    val request = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
    val result = b_2.o(
        Dispatchers.IO,
        "getLatestVersion",
    ) {
        ServiceFactory.createService(UserService::class.java).getLatestVersion(request)
    }

    if (result is ApiSuccess) {
        val checkVersionResult = result.data
        val versionInfo = checkVersionResult.appVersionInfo
        // 保存 fullVersionAppBuild
        checkVersionResult.fullVersionAppBuild.let { build ->
            if (build != 0L) {
                AppPreferences.instance!!.putLong(build, "full_app_version_build")
            }
        }
        if (versionInfo != null) {
            StoreLauncher.versionInfoLiveData.postValue(versionInfo)
            callback(versionInfo, true)
        } else {
            // Still passes true, so callers can tell "server sent no version" from "request
            // failed".
            callback(null, true)
        }
    } else {
        // The callback runs before the error is logged, with null info and false.
        callback(null, false)
        LogUtil.logError("VersionUpdate", "fetchVersionInfo failed $result")
    }
}
