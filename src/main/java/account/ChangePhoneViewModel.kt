package account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.security2.getAccountBindInfoCoroutine
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.security.proto.GetAccountBindInfoResult
import com.telvilia.appbase.repository.user.proto.RegionAdminUserInfo
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import user.regionHasDirectAddFriendCsAdminListCall

/**
 * The state of [ChangePhoneDialog]: the phone bound to the account and the region's customer
 * service admins the user may contact instead.
 */
class ChangePhoneViewModel : ViewModel() {

    /** The phone (and e-mail) bound to the account. */
    val accountBindInfo = MutableLiveData<GetAccountBindInfoResult>()

    /** The customer service admins of the user's region. */
    val csAdmins = MutableLiveData<List<RegionAdminUserInfo>>()

    /** Whether the bound phone may be changed now: the next change time has come (or none is set). */
    val canChangePhone: Boolean
        get() = (accountBindInfo.value?.nextChangeMobileTimeMillis ?: 0L) <= System.currentTimeMillis()

    /** Loads the bind info and the admin list. */
    fun load() {
        viewModelScope.launch {
            val result = b_2.o(Dispatchers.IO, "getAccountBindInfo") { getAccountBindInfoCoroutine(BaseRequestEmpty()) }
            if (result is ApiSuccess) {
                accountBindInfo.value = result.data
            }
        }
        viewModelScope.launch {
            val result = b_2.o(Dispatchers.IO, "getRegionHasDerictAddFriendCsAdminList") {
                regionHasDirectAddFriendCsAdminListCall(BaseRequestEmpty())
            }
            if (result is ApiSuccess) {
                csAdmins.value = result.data.regionAdminUserInfos ?: emptyList()
            }
        }
    }
}
