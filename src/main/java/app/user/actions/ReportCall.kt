/*
 * Sends UserInstalledAppData, wrapped in BaseRequest, to report on a UserService taken from
 * ServiceFactory whenever call() runs, returning that result.
 */
package app.user.actions

import app.network.ServiceFactory
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.appbase.repository.user.proto.UserInstalledAppData

internal class ReportCall(private val request: BaseRequest<UserInstalledAppData>) {


    suspend fun call() = ServiceFactory.createService(UserService::class.java)
        .report(request)
}
