/*
 * Holds the user's moment-publish threshold in LiveData and fetches it from the server.
 * fetchPublishThreshold sends the request through b_2.o with Dispatchers.IO, posts any returned
 * threshold and reports whether the result is usable. refreshPublishThreshold wraps that call with
 * fetchMutex, the fetching flag and lastFetchTime. canPublish reads whatever value was last
 * posted.
 */
package app.moment.publish

import com.telvilia.appbase.repository.moment.proto.GetUserMomentPublishThresholdResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.moment2.UserMomentPublishThresholdFetch
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex

object PublishThresholdRepository {
    val thresholdLiveData = MutableLiveData<UserMomentPublishThreshold>()
    /**
     * Read-only view of thresholdLiveData for observers.
     */
    val publishThresholdLiveData: LiveData<UserMomentPublishThreshold> get() = thresholdLiveData
    val fetchMutex = Mutex()
    /**
     * Written only by refreshPublishThreshold after a successful fetch.
     */
    var lastFetchTime = 0L

    var fetching = false

    fun canPublish(): Boolean {
        // False before any value is posted and when allowPublish is false or null; postValue is
        // asynchronous, so a read right after a fetch may still see the old value.
        return publishThresholdLiveData.value?.allowPublish == true
    }

    suspend fun fetchPublishThreshold(): Boolean {
        val request = BaseRequestEmpty()
        val result = b_2.o(Dispatchers.IO, "getUserMomentPublishThreshold") {
            UserMomentPublishThresholdFetch(request).sendRequest()
        }
        when (result) {
            is ApiSuccess -> {
                // A success without a threshold still returns true and keeps the previous value.
                result.data.userMomentPublishThreshold?.apply { thresholdLiveData.postValue(this) }
                return true
            }

            is Failure -> {
                // Error 30260 still carries a usable threshold
                if (result.code == 30260) {
                    (result.data as GetUserMomentPublishThresholdResult?)?.userMomentPublishThreshold?.apply { thresholdLiveData.postValue(this) }
                    // Returns true even when the failure data holds no threshold.
                    return true
                }
            }

            else -> Unit
        }
        // Every other failure or result is logged, shown as a toast and reported as false.
        ErrorHandler.logError(result, "UserProfilerViewModel", "getUserMomentPublishThreshold")
        ErrorHandler.toastResult(result)
        return false
    }
}
