package app.family.credit

import app.analytics.Analytics
import family.api.GetFamilyTeamPointAndTaskRequest
import app.dispatch.IoDispatcher
import app.event.AnalyticsEvent
import app.logging.Slog
import app.net.ApiCaller
import app.net.error.ApiSuccess
import app.result.ResultLogger
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv

/**
 * Loads team points and tasks, posts them to errorLiveData and sends an analytics event carrying
 * the total points.
 */
class FetchTaskInfoAction(val viewModel: ProfileViewModel) {
    suspend fun run() {
        // The request carries the current user environment, unlike the point info request.
        val env = UserEnv.create()
        val request = GetFamilyTeamPointAndTaskRequest(BaseRequestEmpty(userEnv = env), null)

        when(val response = ApiCaller.execute(IoDispatcher, "getFamilyTeamPointAndTask", request)){
            is ApiSuccess -> {
                Slog.i(response, "fetchTaskInfo result: ", "FamilyCreditViewModel")
                viewModel.errorLiveData.postValue(response.data)
                val event = AnalyticsEvent("family_task_reward_detail", 7)
                // The cast assumes the success payload is always a
                // GetFamilyTeamPointAndTaskResult.
                event.addParam((response.data as GetFamilyTeamPointAndTaskResult).totalPoint, "quantity")
                Analytics.sendEvent(event)
            }
            else -> {
                ResultLogger.reportFailure(response, response, "fetchTaskInfo failed: ", "FamilyCreditViewModel")
            }
        }
    }
}
