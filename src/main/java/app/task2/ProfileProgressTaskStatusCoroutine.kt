/*
 * Creates a TaskService on every execute call and returns, untyped as Any?, what
 * getProfileProgressTaskStatus gives for the stored empty request.
 */
package app.task2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.task.TaskService
import com.telvilia.net.request.entity.BaseRequestEmpty

class ProfileProgressTaskStatusCoroutine(private val request: BaseRequestEmpty) {

  suspend fun execute(): Any? {
    val service = ServiceFactory.createService(
      TaskService::class.java
    )
    return service.getProfileProgressTaskStatus(request)
  }
}
