package app.task2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.task.proto.GetDailyTaskReq

/**
 * Builds the service on each call and returns the raw response untyped.
 */
class DailyTaskCoroutine(private val request: BaseRequest<GetDailyTaskReq>) {

  suspend fun execute(): Any? {
    val service = ServiceFactory.createService(
      TaskService::class.java
    )
    return service.getDailyTask(request)
  }
}
