/*
 * Runs a family name search request and, on success, publishes the returned family list through
 * the view model's LiveData; on any other result it shows an error toast and logs the result.
 */
package Vc

import app.dispatch.CommonActionLambda
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.FamilySearchReq
import com.telvilia.appbase.repository.family.proto.FamilySearchResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import family.api.GetFamilyCall

// Searches families by name, posts the results to the view model and runs the callback
// whether the request succeeded or failed.
suspend fun searchFamily(
    text: String,
    callback: CommonActionLambda,
    viewModel: FamilySearchViewModel,
) {
    val request = BaseRequest(FamilySearchReq(text))
    val result = b_2.o(Dispatchers.IO, "getFamily", GetFamilyCall(request, null))
    if (result is ApiSuccess<*>) {
        // The payload is cast directly, so a success whose data is not a FamilySearchResult throws
        // ClassCastException before the callback runs.
        val searchResults = result.data as FamilySearchResult
        val familyInfos = searchResults.familyInfos
        // postValue delivers the list on the main thread later, so observers may see it after the
        // callback below has already run.
        viewModel.mutableResults.postValue(familyInfos)
        LogUtil.debug("FamilySearchViewModel", "searchFamily success " + result)
        callback.invoke()
    } else {
        callback.invoke()
        ErrorHandler.toastResult(result)
        LogUtil.logError("FamilySearchViewModel", "searchFamily failed " + result)
    }
}
