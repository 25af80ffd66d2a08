/*
 * Sends a like or unlike for the view model's user. On success it flips saveState and posts the
 * returned liked count to followState. Failure codes 30090 and 30089 get their own handling, and
 * every path reaches the final isSelecting reset.
 */
package app.photos

import com.facebook.imagepipeline.nativecode.b_2

import com.telvilia.vgo.R
import logging.ErrorLogger
import analytics.Analytics
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.picture.addUserPictureLikeRecord
import app.util2.AppUtils
import com.telvilia.appbase.repository.picture.proto.LikeUserPhotoReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * 点赞照片任务
 */
suspend fun likePhotoJob(viewModel: UserPhotoViewModel, like: Boolean) {
    val request = BaseRequest(LikeUserPhotoReq(viewModel.userId, like))
    val result = b_2.o(Dispatchers.IO, "addUserPictureLikeRecord") { addUserPictureLikeRecord(request) }
    if (result is ApiSuccess) {
        // saveState toggles rather than following the like argument. A null value counts as false,
        // so null or false becomes true and true becomes false.
        if (viewModel.saveState.value == true) {
            viewModel.saveState.postValue(false)
        } else {
            viewModel.saveState.postValue(true)
        }
        viewModel.followState.postValue(result.data.pictureLikedCount)
        Analytics.logEvent("album_click_like_suc")


    } else if (result is Failure) {
        when (result.code) {
            30090 -> {
                // For 30090, a saveState that is false or null is set to true. If it is already
                // true, the frequent-interaction toast is shown instead.
                if (viewModel.saveState.value != true) {
                    viewModel.saveState.postValue(true)
                } else {
                    AppUtils.postShortToastRes(R.string.interaction_frequent_limit)
                }

            }

            // 30089 only shows a toast. Other failure codes are logged without any user-facing
            // message.
            30089 -> AppUtils.postShortToastRes(R.string.interaction_out_of_limit)
            else -> ErrorLogger.logFailure(result, result, "clickLike failed: ", "PhotosViewModel")

        }
    } else {
        // Non-Failure results are logged the same way as unmatched codes.
        ErrorLogger.logFailure(result, result, "clickLike failed: ", "PhotosViewModel")
    }
    // 重置界面交互锁
    viewModel.isSelecting = false
}
