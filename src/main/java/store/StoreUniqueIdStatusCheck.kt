/*
 * Verifies that the currently chosen store unique id is still usable and reacts to the outcome.
 * The id is read from currentStoreUniqueIdItem, wrapped in a status request and sent; success
 * fires a one-shot uniqueIdStatusValidEvent, while a Failure with one specific code triggers
 * recovery by relaunching storeUniqueIdListFetch, and every other outcome is just logged.
 */
package store

import androidx.lifecycle.viewModelScope
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.proto.CheckStoreUniqueIdStatus
import com.telvilia.net.request.entity.BaseRequest
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.prop2.checkStoreUniqueIdStatus
import app.net.error.Failure
import app.util2.AppUtils

/**
 * Checks the status of the current store unique id. On error code 30092 the
 * selection is cleared, the list is reloaded and a toast is shown.
 */
internal suspend fun CoupleRelationAdapter.storeUniqueIdStatusCheck() {

    // Without a current item or its id nothing is sent and no event fires, so observers must not
    // wait on this call when no selection exists.
    val storeUniqueIdItem = currentStoreUniqueIdItem.value ?: return

    val uniqueId = storeUniqueIdItem.uniqueId ?: return

    val checkStoreUniqueIdStatusReq = CheckStoreUniqueIdStatus(uniqueId)

    val req = BaseRequest(checkStoreUniqueIdStatusReq)

    val checkStoreUniqueId2 = b_2.o(Dispatchers.IO, "checkStoreUniqueIdStatus") { checkStoreUniqueIdStatus(req) }

    when (checkStoreUniqueId2) {
        is ApiSuccess -> {
           uniqueIdStatusValidEvent.postValue(Event(Unit))
        }
        is Failure -> {
            when (checkStoreUniqueId2.code) {
                30092 -> {
                    selectedStoreUniqueIdItem.postValue(null)

                    selectedStoreUniqueIdItem.postValue(null)

                    // The reload runs in its own coroutine, so this function returns without
                    // waiting for the new list.
                    viewModelScope.launch { storeUniqueIdListFetch() }

                    AppUtils.postShortToastRes(2131888487)
                }
                else -> {
                    ErrorLogger.logFailure(
                        checkStoreUniqueId2,
                        checkStoreUniqueId2,
                        "checkStoreUniqueIdStatus failed ",
                        "PayFromAccountBottomViewModel"
                    )
                }
            }
        }
        else -> {
            ErrorLogger.logFailure(
                checkStoreUniqueId2,
                checkStoreUniqueId2,
                "checkStoreUniqueIdStatus failed ",
                "PayFromAccountBottomViewModel"
            )
        }
    }

}
