/*
 * Wraps one receiveReward call as a suspend function value. A new TaskService is created on every
 * execution, and the typed response is returned unchanged.
 */
package app.task2

import kotlin.coroutines.Continuation
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.appbase.repository.task.proto.ReceiveRewardResult
import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.task.proto.ReceiveRewardReq

class ReceiveRewardCoroutine(private val request: BaseRequest<ReceiveRewardReq>) : suspend () -> BaseResponse<ReceiveRewardResult> {
  // The request runner passes the completion slot of a compiled suspend lambda last; it is not used.
  constructor(request: BaseRequest<ReceiveRewardReq>, completion: Continuation<*>?) : this(request)

  /**
   * Lets the object run wherever a suspend function value is expected, with the same result as
   * calling execute directly.
   */
  override suspend fun invoke(): BaseResponse<ReceiveRewardResult> = execute()

  suspend fun execute(): BaseResponse<ReceiveRewardResult> {
    val service = ServiceFactory.createService(
      TaskService::class.java
    )
    return service.receiveReward(request)
  }
}
