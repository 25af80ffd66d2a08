package app.chat

import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the hot moment topics into this view model's topics (the hot-topic page shows them), then
 * tells [callback] how the request went.
 */
fun SimpleViewModel.call(callback: SimpleResultCallback?) {
    viewModelScope.launch {
        val request = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
        val result = b_2.o(Dispatchers.IO, "getHotUserMomentTopic") {
            ServiceFactory.createService(MomentService::class.java).getHotUserMomentTopic(request)
        }
        if (result is ApiSuccess) {
            liveData.postValue(result.data.userMomentTopicList.orEmpty())
            callback?.onSuccess()
        } else {
            ErrorHandler.toastResult(result)
            callback?.onError(result.code())
        }
    }
}
