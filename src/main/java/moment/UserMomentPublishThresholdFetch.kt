package moment

import app.network.ServiceFactory
import com.telvilia.appbase.repository.moment.MomentService
import com.telvilia.net.request.entity.BaseRequestEmpty

/** Asks the moment service for the current user's moment publish threshold. */
suspend fun userMomentPublishThresholdFetch(req: BaseRequestEmpty) =
    ServiceFactory.createService(MomentService::class.java).getUserMomentPublishThreshold(req)
