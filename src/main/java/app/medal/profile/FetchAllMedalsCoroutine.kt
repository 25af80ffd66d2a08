/*
 * Loads every medal a user owns and publishes them to MedalViewModel, grouped under keys 1, 2 and
 * 3. A loading flag keeps two loads from running at once, and loadingState is posted as an Event
 * before and after the request. The result is checked for ApiSuccess. On success, each group's
 * list goes into the type-keyed map. On failure, a toast is shown and the failure is logged.
 */
package app.medal.profile

import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.gift.proto.SystemMedalUserOwnInfoResult
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.net.request.entity.BaseRequest
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import medal.request.GetSystemMedalUserOwnInfoList
import java.util.LinkedHashMap

internal class FetchAllMedalsCoroutine(
    private val viewModel: MedalViewModel,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        val user = viewModel.user ?: return
        // A call made while another load is in progress returns without posting anything.
        if (viewModel.loading) return

        with(viewModel) {
            loading = true
            loadingState.postValue(Event(true))
        }
        val request = BaseRequest(GetUserAllMedalsReq(user.id))
        val ret = com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "getSystemMedalUserOwnInfoList",
            GetSystemMedalUserOwnInfoList(request)
        )
        // 请求成功
        if (ret is ApiSuccess) {
            val medals = (ret.data as SystemMedalUserOwnInfoResult)
            // The map already held by medalsByTypeLive is reused if there is one; otherwise a new
            // LinkedHashMap is filled in key order 1, 2, 3. Each success overwrites all three
            // keys, and a null list from the result becomes an empty list.
            with(viewModel.medalsByTypeLive.value ?: LinkedHashMap()) {
                this[1] = medals.systemMedalUserOwnInfos ?: emptyList()
                this[2] = medals.toBeLitMedalUserOwnInfo ?: emptyList()
                this[3] = medals.expiredMedalUserOwnInfo ?: emptyList()
                viewModel.medalsByTypeState.postValue(this)
            }
            viewModel.loadingState.postValue(Event(false))

        } else {
            // 拿数据失败
            scope.launch(Dispatchers.Main) {
                // The toast is launched on the main dispatcher because run is started on
                // Dispatchers.IO.
                ErrorHandler.toastResult(ret)
            }
            androidx.privacysandbox.ads.adservices.java.internal.a_2.l(
                ret,
                "fetchAllMedalsByUserInfo failed ",
                "UserProfilerViewModel"
            )
            viewModel.loadingState.postValue(Event(false))
        }
        // The flag is cleared after both branches, so the next call can start a new load.
        viewModel.loading = false
    }
}
