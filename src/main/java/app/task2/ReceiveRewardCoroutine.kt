package app.task2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.task.proto.ReceiveRewardReq

/**
 * Builds the service on each call; the request holds whatever reward parameters the caller set.
 */
class ReceiveRewardCoroutine(private val request: BaseRequest<ReceiveRewardReq>) {

  suspend fun execute(): Any? {
    val service = ServiceFactory.createService(
      TaskService::class.java
    )
    return service.receiveReward(request)
  }
}
