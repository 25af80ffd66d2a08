/*
 * Fetches a user's labels and keeps only those with labelType 1 or 3, in their original order. The
 * filtered list is posted to the view model's roleLiveData. A failed result is logged instead, and
 * nothing is posted.
 */
package app.rennefen

import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.user.proto.UserLabelInfo
import java.util.ArrayList

/**
 * 拉 SkillMarkLabels（labelType 1 或 3 的标签），写入 LiveData。
 */
class SkillMarkLabelsLoader(
    private val userId: Long,
    private val viewModel: app.rennefen.RoomUserProfileViewModel,
) {
    suspend operator fun invoke() {
        val result = app.user.actions.UserRepository.getUserLabels(userId)
        if (result is ApiSuccess) {
            val list = ArrayList<UserLabelInfo>()
            // A null userLabelInfo, or none matching, still posts an empty list, replacing any
            // earlier value.
            result.data.userLabelInfo?.forEach {
                if (it.labelType == 1 || it.labelType == 3) {
                    list.add(it)
                }
            }
            viewModel.roleLiveData.postValue(list)
        } else {
            ErrorLogger.logFailure(result, result, "fetchSkillMarkLabels failed, error: ", "RoomUserProfiler")
        }
    }
}
