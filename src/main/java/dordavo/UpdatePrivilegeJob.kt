/*
 * Adds the two BillViewModel requests behind the privilege screen: reading the user's privilege
 * config and changing one setting. Both run in viewModelScope, wrap the call in setLoading(true)
 * and setLoading(false), and publish results through the view model's mutable LiveData, which the
 * fragment observes.
 */
package dordavo

import androidx.lifecycle.viewModelScope
import app.userconfig.userConfigInfoFetch
import app.chain.ChainSource
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.userconfig.ptoto.GetUserConfigInfoResult
import app.util4.ErrorHandler
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure

fun BillViewModel.getPrivilegeState() {
    viewModelScope.launch(Dispatchers.Main) {
        setLoading(true)
        val result = b_2.o(Dispatchers.IO, "getUserConfigInfo") { userConfigInfoFetch() }
        // On ApiSuccess, the config and a toggleEnabled true are posted. Any other result is
        // toasted and logged, which leaves the switches locked.
        if (result is ApiSuccess) {
            mutableUserConfig.postValue(result.data)
            mutableToggleEnabled.postValue(Event(true))
        } else {
            ErrorHandler.toastResult(result)
            LogUtil.logError("DordaVoViewModel", "getUserConfigInfo failed $result")
        }
        setLoading(false)
    }
}

fun BillViewModel.updatePrivilegeSetting(value: Int, callback: (Boolean) -> Unit, type: Int) {
    viewModelScope.launch {
        setLoading(true)
        val result = ChainSource.setStealthState(value)
        if (result is ApiSuccess) {
            // On success, the local config is replaced by a result built from value rather than
            // refetched, then the callback gets true.
            mutableUserConfig.postValue(GetUserConfigInfoResult(value))
            callback(true)
        }
        else if (result is Failure) {
            // Other codes are toasted and logged. A 30085 code is posted instead as 5 for type 4
            // or 4 for any other type. Every failure branch ends with callback(false).
            if (result.code != 30085) {
                ErrorHandler.toastResult(result)
                LogUtil.logError("DordaVoViewModel", "updatePrivilegeSetting failed $result")
            } else {
                // 30085 means the setting conflicts with another one; report which one to the fragment
                mutableErrorCode.postValue(Event(if (type == 4) {
                    5
                } else {
                    4
                }))
            }
            callback(false)
        }
        else {
            ErrorHandler.toastResult(result)
            callback(false)
            LogUtil.logError("DordaVoViewModel", "updatePrivilegeSetting failed $result")
        }
        // Reached from all three result branches, so loading is cleared after both success and
        // failure.
        setLoading(false)
    }
}
