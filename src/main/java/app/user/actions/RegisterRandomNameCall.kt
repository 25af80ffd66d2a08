/*
 * Holds a BaseRequestEmpty and passes it to registerRandomName on a UserService fetched from
 * ServiceFactory whenever call() runs.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequestEmpty

internal class RegisterRandomNameCall(
    private val request: BaseRequestEmpty
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .registerRandomName(request)
}
