/*
 * Loads labels for the view model's user and keeps only those with labelType 1 or 3, in their
 * original order. The filtered list is posted to relationsLive, and failures are only logged.
 */
package app.userprofile

import com.telvilia.appbase.repository.user.proto.GetUserLabelsResult
import com.telvilia.appbase.repository.user.proto.UserLabelInfo
import app.user.actions.UserRepository
import logging.ErrorLogger
import app.net.error.ApiSuccess

suspend fun fetchSkillMarkLabels(viewModel: UserProfileViewModel) {
  when (val result = UserRepository.getUserLabels(viewModel.userId)) {
    is ApiSuccess<*> -> {
      val list = mutableListOf<UserLabelInfo>()
      val labels = (result.data as GetUserLabelsResult).userLabelInfo
      // A null label list still posts an empty list, so every success replaces the earlier labels.
      labels?.let {
        for (label in it) {
          if (label.labelType == 1 || label.labelType == 3) {
            list.add(label)
          }
        }
      }
      viewModel.relationsLive.postValue(list as MutableList<UserLabelInfo>)
    }

    else -> {
      ErrorLogger.logFailure(result, result, "fetchSkillMarkLabels failed, error: ", "UserProfilerViewModel")
    }
  }
}
