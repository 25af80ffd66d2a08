/*
 * Requests the profile progress task status with an empty request and, on success, posts the
 * returned stages to the view model; any other result is logged under the view model's tag.
 */
package app.profile.adapters

import app.net.error.ApiSuccess
import app.task2.ProfileProgressTaskStatusCoroutine
import com.telvilia.appbase.repository.task.proto.GetProfileProgressTaskStatusResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import logging.ErrorLogger
import kotlinx.coroutines.Dispatchers

class ProfileTaskStatusLoader(private val viewModel: EditUserProfileViewModel) {

    suspend fun load() {
        val request = BaseRequestEmpty()
        // The call receives the IO dispatcher, the operation name and a lambda that runs the
        // request coroutine; only an ApiSuccess result counts as success.
        val result = com.facebook.imagepipeline.nativecode.b_2.o(
            Dispatchers.IO,
            "getProfileProgressTaskStatus",
            { ProfileProgressTaskStatusCoroutine(request).execute() as BaseResponse<GetProfileProgressTaskStatusResult>? }
        )
        if (result is ApiSuccess) {
            val data = result.data as GetProfileProgressTaskStatusResult
            // The stages go to _toastLiveData, not to a field named for them; observers of toastLiveData
            // receive the stage list.
            viewModel._toastLiveData.postValue(data.stages)
        } else {
            // The same result is passed as both of the first two arguments, and nothing is posted,
            // so observers keep the previous stages.
            ErrorLogger.logFailure(
                result,
                result,
                "getProfileProgressTaskStatus failed ",
                "EditUserProfilerViewModel"
            )
        }
    }
}
