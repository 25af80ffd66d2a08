/*
 * Fetches the family team's points and tasks for the current UserEnv. On success it posts the data
 * to the view model's errorLiveData and logs an analytics event carrying the total points; any
 * other response is only logged.
 */
package app.family.credit

import analytics.Analytics
import family.api.GetFamilyTeamPointAndTaskRequest
import scheduler.IoDispatcher
import app.ui.dispatch3.AnalyticsEvent
import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiSuccess
import logging.ErrorLogger
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider

class FetchTaskInfoAction(val viewModel: ProfileViewModel) {
    suspend fun run() {
        // The env is read once per run, so each call sends the UserEnv current at that moment.
        val env = UserEnvProvider.getUserEnv()
        val request = GetFamilyTeamPointAndTaskRequest(BaseRequestEmpty(userEnv = env), null)

        when(val response = b_2.o(IoDispatcher, "getFamilyTeamPointAndTask", request)){
            is ApiSuccess -> {
                ErrorLogger.info(response, "fetchTaskInfo result: ", "FamilyCreditViewModel")
                viewModel.errorLiveData.postValue(response.data)
                val event = AnalyticsEvent("family_task_reward_detail", 7)
                // The cast requires the success data of this call to be a
                // GetFamilyTeamPointAndTaskResult; its totalPoint goes into the event under the
                // "quantity" key.
                event.putInt((response.data as GetFamilyTeamPointAndTaskResult).totalPoint, "quantity")
                Analytics.logEvent(event)
            }
            else -> {
                ErrorLogger.logFailure(response, response, "fetchTaskInfo failed: ", "FamilyCreditViewModel")
            }
        }
    }
}
