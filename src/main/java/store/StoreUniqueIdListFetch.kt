/*
 * Fetches the store unique id list with an empty request and publishes the ids to
 * storeUniqueIdList; any non-success result is only logged, so the last posted list stays in
 * place.
 */
package store

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.prop2.getStoreUniqueIdList

internal suspend fun CoupleRelationAdapter.storeUniqueIdListFetch() {

    val req = BaseRequestEmpty()

    when (val result = b_2.o(Dispatchers.IO, "getStoreUniqueIdList") { getStoreUniqueIdList(req) }) {
        is ApiSuccess -> {
            val uniqueIds = result.data.storeUniqueIds

            storeUniqueIdList.postValue(uniqueIds)
        }
        else -> {
            ErrorLogger.logFailure(result, result, "getStoreUniqueIdList failed ", "StoreAccountViewModel")
        }
    }
}
