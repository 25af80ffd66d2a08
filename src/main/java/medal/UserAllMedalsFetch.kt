/*
 * Fetches all medals of the current user by uid, flags each as usable and posts them to
 * allUserMedals. It falls back to an empty list when a successful response has no userMedals.
 * Unlike the room fetches there is no early return: the uid from getCurrentUid() is sent as
 * returned.
 */
package medal

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.login.LocalUserRepository
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import medal.request.GetUserAllMedal

suspend fun MedalViewModel.fetchUserAllMedals() {
    val uid = LocalUserRepository.getCurrentUid()
    val request = BaseRequest(
        request = GetUserAllMedalsReq(uid),
        userEnv = UserEnvProvider.getUserEnv()
    )
    val res = b_2.o(Dispatchers.IO, "getUserAllMedals") {
        GetUserAllMedal(request)()
    }
    when (res) {
        is ApiSuccess -> {
            res.data.run {
                // Same mutate-then-post step as the room all-medals fetch: the flag is written
                // into the response items, so every posted element has usable = true.
                this.userMedals?.let { medals ->
                    medals.forEach {
                        it.usable = true
                    }
                    allUserMedals.postValue(medals)
                } ?: run {
                    allUserMedals.postValue(emptyList())
                }
            }
        }

        else -> {
            // On failure allUserMedals is not posted and keeps its previous value.
            LogUtil.debug("MedalViewModel", "getUserAllMedal failed: $res")
            ErrorHandler.toastResult(res)
        }
    }
}
