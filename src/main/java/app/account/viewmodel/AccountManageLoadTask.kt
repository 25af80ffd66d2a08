/*
 * Loads the account's auth types and posts them as a List<Byte> to viewModel.authTypes, the shape
 * that case 0 of AccountManageEventHandler reads. A failed result only shows an error toast and
 * leaves the LiveData unchanged.
 */
package app.account.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.GetAuthTypesResult
import app.net.error.ApiSuccess
import app.security2.getAuthTypesCoroutine
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

class AccountManageLoadTask(
    private val viewModel: AccountManageViewModel
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: AccountManageViewModel, completion: Continuation<*>?) : this(viewModel)

    /**
     * The scope is ignored; all work is done in run.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        val b2 = b_2.o(Dispatchers.IO, "getAuthTypes") { getAuthTypesCoroutine() }
        if (b2 is ApiSuccess) {
            val mutableLiveData = viewModel.authTypes
            val authTypeList: List<Byte>? = (b2.data as GetAuthTypesResult).authTypeList
            // A null list is posted as an empty list, so observers never receive null from this
            // task.
            mutableLiveData.postValue(authTypeList ?: emptyList())
        } else {
            ErrorHandler.toastResult(b2)
        }
    }
}
