package app.relation2

import app.network.ServiceFactory
import com.telvilia.appbase.repository.relation.SpecialRelationService
import com.telvilia.appbase.repository.relation.proto.ConfirmRelationReq
import com.telvilia.appbase.repository.relation.proto.DeleteUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.GetUserInvitedSpecialRelationRecordsReq
import com.telvilia.appbase.repository.relation.proto.HideUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.RejectRelationReq
import com.telvilia.appbase.repository.relation.proto.ShowUserSpecialRelationReq
import com.telvilia.net.request.entity.BaseRequest

/** Sends the request to the special-relation service's show endpoint. */
suspend fun sendShowUserSpecialRelationRequest(request: BaseRequest<ShowUserSpecialRelationReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).show(request)

/** Sends the request to the special-relation service's hide endpoint. */
suspend fun hideCoupleReq(request: BaseRequest<HideUserSpecialRelationReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).hide(request)

/** Sends the request to the special-relation service's delete endpoint. */
suspend fun deleteCoupleReq(request: BaseRequest<DeleteUserSpecialRelationReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).delete(request)

/** Sends the request to the special-relation service's confirm endpoint. */
suspend fun confirmRelationReq(request: BaseRequest<ConfirmRelationReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).confirm(request)

/** Sends the request to the special-relation service's reject endpoint. */
suspend fun sendRejectRelationRequest(request: BaseRequest<RejectRelationReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).reject(request)

/** Sends the request to the special-relation service's getUserInvitedSpecialRelationRecords endpoint. */
suspend fun getUserInvitedSpecialRelationRecords(request: BaseRequest<GetUserInvitedSpecialRelationRecordsReq>) =
    ServiceFactory.createService(SpecialRelationService::class.java).getUserInvitedSpecialRelationRecords(request)
