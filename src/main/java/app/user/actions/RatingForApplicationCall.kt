/*
 * Wraps one request and, each time call() runs, gets a UserService from ServiceFactory and
 * suspends on its ratingForApplication result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequestEmpty

internal class RatingForApplicationCall(
    private val request: BaseRequestEmpty
) {
    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .ratingForApplication(request)
}
