/*
 * Asks the server whether the current device counts as a common device and stores the answer in
 * viewModel.isCommonDevice, which case 1 of AccountManageEventHandler reads. On failure the flag
 * keeps its previous value, and the error is shown as a toast and logged.
 */
package app.account.viewmodel

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import component.AppComponentProvider
import user.checkCommonDeviceCall

class AccountManageRefreshTask(
    private val viewModel: AccountManageViewModel
) {
    suspend fun run() {
        AppComponentProvider.userRepository()
        val empty = BaseRequestEmpty()
        val b2 = b_2.o(
            Dispatchers.IO,
            "checkWhetherItIsACommonDevice",
            { checkCommonDeviceCall(empty) }
        )
        if (b2 is ApiSuccess) {
            val success = (b2.data as BooleanResult).success
            // This is a plain assignment, not a LiveData post, so readers only see the new value
            // the next time they check the flag.
            viewModel.isCommonDevice = success
        } else {
            ErrorHandler.toastResult(b2)
            // Logging also happens after the toast, under the view model's tag and the call name.
            ErrorHandler.logError(
                b2,
                "AccountManageViewModel",
                "checkWhetherItIsACommonDevice"
            )
        }
        Unit
    }
}
