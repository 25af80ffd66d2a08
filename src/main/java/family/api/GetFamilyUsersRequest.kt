package family.api

import app.network.ServiceFactory
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetFamilyUsersReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends the request to the family service's getFamilyUsers endpoint (a page of a family's members). */
suspend fun GetFamilyUsersRequest(request: BaseRequest<GetFamilyUsersReq>) =
    ServiceFactory.createService(FamilyService::class.java).getFamilyUsers(request)
