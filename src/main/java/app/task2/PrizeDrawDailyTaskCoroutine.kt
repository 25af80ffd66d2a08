/*
 * Creates a TaskService on every execute call and returns, untyped as Any?, what
 * getPrizeDrawDailyTask gives for the stored empty request.
 */
package app.task2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.telvilia.net.request.entity.BaseRequestEmpty

class PrizeDrawDailyTaskCoroutine(private val request: BaseRequestEmpty) {

  suspend fun execute(): Any? {
    val service = ServiceFactory.createService(
      TaskService::class.java
    )
    return service.getPrizeDrawDailyTask(request)
  }
}
