package remote

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.blacklist.BlacklistService
import com.telvilia.appbase.repository.blacklist.proto.BlacklistReq
import com.telvilia.appbase.repository.family.FamilyService
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/** Backend calls the profile screen makes to other users' services, each run on the IO dispatcher. */
object RemoteRepository {

    /** Whether the current user and the request's user have blocked each other. */
    suspend fun checkBlackRelation(request: BaseRequest<BlacklistReq>) = b_2.o(Dispatchers.IO, "checkBlackRelation") {
        ServiceFactory.createService(BlacklistService::class.java).checkBlackRelation(request)
    }

    /** The family the request's user belongs to. */
    suspend fun getUserFamilyInfo(request: BaseRequest<GetUserFamilyInfoReq>) = b_2.o(Dispatchers.IO, "getUserFamilyInfo") {
        ServiceFactory.createService(FamilyService::class.java).getUserFamilyInfo(request)
    }
}
