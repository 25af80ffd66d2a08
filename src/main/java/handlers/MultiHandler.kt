package handlers

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.log.LogUtil
import app.media.layout.TypedHolder
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.profile.adapters.EditProfileFragment
import app.util4.ErrorHandler
import com.facebook.soloader.RecoverableSoSource
import com.facebook.soloader.SoLoaderULError
import com.facebook.soloader.SoSource
import com.facebook.soloader.recovery.RecoveryStrategy
import com.telvilia.appbase.repository.upload.UploadRepository
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import component.AppComponentProvider
import java.io.File
import kotlinx.coroutines.launch

/**
 * Two handlers chosen by [kind]:
 *  - 9: the upload of a new avatar picked on the edit-profile screen ([target] the
 *    EditProfileFragment, [argument] the local path): the uploaded url becomes the user's avatar.
 *  - 25: the library recovery step for an app moved to another data folder ([target] the
 *    Context, [argument] the TypedHolder of recorded APK paths): a new APK path is recorded and the
 *    recoverable library sources are rebuilt for it.
 */
class MultiHandler(private val target: Any?, private val kind: Int, private val argument: Any?) :
    UploadRepository.UploadFileCallback, RecoveryStrategy {

    override fun onSuccess(result: String) {
        val fragment = target as EditProfileFragment
        LogUtil.info("EditUserProfiler", "avatar uploaded, path:${argument as String?}")
        fragment.lifecycleScope.launch {
            val saved = AppComponentProvider.userRepository()
                .updateUserInfo(UserInfoModifyReq(faceImage = result), false, null)
            if (saved is ApiSuccess) {
                fragment.getViewModel().fetchUserInfo(false)
            } else {
                ErrorHandler.toastResult(saved)
            }
            fragment.hideLoading()
        }
    }

    override fun onError2(code: Int, msg: String) {
        val fragment = target as EditProfileFragment
        LogUtil.error("EditUserProfiler", "avatar upload failed, code:$code, msg:$msg")
        fragment.lifecycleScope.launch {
            fragment.hideLoading()
            ErrorHandler.toastResult(Failure(code))
        }
    }

    override fun recover(error: UnsatisfiedLinkError, soSources: Array<SoSource>): Boolean {
        if (error !is SoLoaderULError) {
            return false
        }
        val context = target as Context
        val history = argument as TypedHolder
        val baseApkPath = context.packageManager.getApplicationInfo(context.packageName, 0).sourceDir
        // Only a path that exists and was not seen before counts as a move.
        if (!File(baseApkPath).exists() || !history.recordApkPath(baseApkPath)) {
            return false
        }
        for (i in soSources.indices) {
            val source = soSources[i]
            if (source is RecoverableSoSource) {
                soSources[i] = source.recover(context)
            }
        }
        return true
    }
}
