/*
 * Requests visitor records through a VisitorService created by ServiceFactory and returns the
 * service's result unchanged.
 */
package visitor

import app.network.ServiceFactory
import com.telvilia.appbase.repository.visitors.VisitorService
import com.telvilia.net.request.entity.BaseRequestEmpty

suspend fun fetchVisitorRecords(request: BaseRequestEmpty) =
    ServiceFactory.createService(VisitorService::class.java)
        .getVisitorRecords(request)
