package app.task2

import kotlin.coroutines.Continuation
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.task.proto.GetDailyTaskResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.task.proto.GetDailyTaskReq

/**
 * Builds the service on each call and returns the raw response.
 */
class DailyTaskCoroutine(private val request: BaseRequest<GetDailyTaskReq>) : suspend () -> BaseResponse<GetDailyTaskResult> {
  // The request runner passes the completion slot of a compiled suspend lambda last; it is not used.
  constructor(request: BaseRequest<GetDailyTaskReq>, completion: Continuation<*>?) : this(request)

  override suspend fun invoke(): BaseResponse<GetDailyTaskResult> = execute()

  suspend fun execute(): BaseResponse<GetDailyTaskResult> {
    val service = ServiceFactory.createService(
      TaskService::class.java
    )
    return service.getDailyTask(request)
  }
}
