/*
 * Fetches the account's bind info and posts it to viewModel.accountBindInfo, the value that case 2
 * of AccountManageEventHandler displays. Failures show an error toast, are logged, and leave the
 * LiveData unchanged.
 */
package app.account.viewmodel

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.net.error.ApiSuccess
import app.security2.getAccountBindInfoCoroutine
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers

class AccountManageSyncTask(
    private val viewModel: AccountManageViewModel
) {
    suspend fun run() {
        val empty = BaseRequestEmpty()
        val b2 = b_2.o(Dispatchers.IO, "getAccountBindInfo", { getAccountBindInfoCoroutine(empty) })
        if (b2 is ApiSuccess) {
            // postValue may be called off the main thread, and observers receive the value on the
            // main thread.
            viewModel.accountBindInfo.postValue(b2.data)
        } else {
            ErrorHandler.toastResult(b2)
            ErrorHandler.logError(
                b2,
                "AccountManageViewModel",
                "getAccountBindInfo"
            )
        }
    }
}
