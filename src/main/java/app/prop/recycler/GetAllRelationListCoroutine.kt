/*
 * Fetches all special relations for userId, sending the current user environment with the request,
 * and hands the result to the DispatchCallback. On success the callback gets the relation list; on
 * every other outcome it gets null. Callers must therefore treat null as failure rather than as an
 * empty list.
 */
package app.prop.recycler

import logging.ErrorLogger
import app.chatroom.mute.DispatchCallback
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.relation.suspend.getAllList
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

internal suspend fun getAllRelationListCoroutine2(userId: Long, callback: DispatchCallback) {
    val relations = b_2.o(Dispatchers.IO, "getAllList") {
        getAllList(
            BaseRequest(
                GetAllRelationListReq(
                    userId,
                    setOf(1, 0)
                ),
                userEnv = UserEnvProvider.getUserEnv()
            )
        )
    }

    if (relations is ApiSuccess) {
        val userRelations = relations.data.userSpecialRelations
        callback.invoke(userRelations)
        LogUtil.debug("StoreMyPropsViewModel", "getUserAllRelationList success: $relations")
    } else if (relations is Failure) {
        ErrorHandler.toastResult(relations)
        LogUtil.logError("StoreMyPropsViewModel", "getUserAllRelationList failed: $relations")
        callback.invoke(null)
    } else {
        ErrorLogger.logFailure(relations, relations, "getUserAllRelationList failed: ", "StoreMyPropsViewModel")
        callback.invoke(null)
    }
}
