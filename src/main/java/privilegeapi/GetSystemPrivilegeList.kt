/*
 * Sends a GetSystemPrivilegeList request through a PrivilegeService made by ServiceFactory. It
 * hands the IO dispatcher, the call's name and the service call to b_2.o and returns what that
 * call returns.
 */
package privilegeapi

import app.net.error.ApiResult
import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.privilege.PrivilegeService
import com.telvilia.appbase.repository.privilege.proto.GetSystemPrivilegeListReq
import com.telvilia.appbase.repository.privilege.proto.GetSystemPrivilegeListResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** Loads the system privileges of the type the request asks for, on the IO dispatcher. */
suspend fun getSystemPrivilegeList(
    request: BaseRequest<GetSystemPrivilegeListReq>
): ApiResult<GetSystemPrivilegeListResult> =
    b_2.o(Dispatchers.IO, "getSystemPrivilegeList") {
        // The service is fetched from ServiceFactory on each call rather than kept in a field.
        ServiceFactory.createService(PrivilegeService::class.java).getSystemPrivilegeList(request)
    }
