/*
 * Holds the edit-profile screen's user info in LiveData and coordinates loading it. The
 * constructor starts a load for the current uid, and fetchUserInfo makes the repository call under
 * the loading flag. awaitUserInfo and waitForUserInfo poll until info arrives and restart loads
 * through startLoad. A failed fetch sets refreshPending, and only that flag lets awaitUserInfo
 * retry.
 */
package app.profile.adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.user.actions.UserRepository
import component.AppComponentProvider

class EditUserProfileViewModel : ViewModel() {
    var userId: Long = 0
    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = _userInfo
    internal val _errorLiveData = MutableLiveData<Any>()
    val errorLiveData: LiveData<Any> = _errorLiveData
    internal val _toastLiveData = MutableLiveData<Any>()
    val toastLiveData: LiveData<Any> = _toastLiveData
    internal val _successLiveData = MutableLiveData<Any>()
    val successLiveData: LiveData<Any> = _successLiveData
    internal val _dismissLiveData = MutableLiveData<Any>()
    val dismissLiveData: LiveData<Any> = _dismissLiveData
    @Volatile
    private var loading: Boolean = false
    @Volatile
    private var refreshPending: Boolean = false
    init {
        val uid = LocalUserRepository.getCurrentUid()
        // With no current uid, no load is launched and userId stays 0.
        if (uid != null) {
            userId = uid.toLong()
            viewModelScope.launch {
                loadProfileCoroutine(this@EditUserProfileViewModel)
            }
        }
    }

    suspend fun awaitUserInfo(): UserInfo? {
        val cached = _userInfo.value
        if (cached != null) return cached
        val deadline = System.currentTimeMillis() + 10000
        var lastRetryTime = 0L
        var retries = 0
        val maxRetries = 5
        while (System.currentTimeMillis() < deadline) {
            val info = _userInfo.value
            if (info != null) return info
            val now = System.currentTimeMillis()
            // A retry needs an earlier failed fetch and no load in flight. Each retry pushes the
            // next one at least 2000 ms past the time read before it, so when fetches fail at
            // once, at most 5 retries fall in the 10000 ms window, which is polled every 100 ms.
            if (retries < maxRetries && now >= lastRetryTime && !loading && refreshPending) {
                startLoad(false)
                retries++
                lastRetryTime = now + 2000
            }
            delay(100)
        }
        return _userInfo.value
    }

    suspend fun startLoad(showError: Boolean) {
        // The user-info fetch is awaited before the picture and label coroutines are launched, and
        // those two are not awaited.
        fetchUserInfo(showError)
        viewModelScope.launch(Dispatchers.Main) {
            fetchUserPicturesCoroutine(this@EditUserProfileViewModel, showError)
        }
        viewModelScope.launch {
            userLabelsLoader(this@EditUserProfileViewModel, showError)
        }
    }

    fun reloadUserInfo() {
        viewModelScope.launch {
            profileTaskStatusLoader(this@EditUserProfileViewModel)
        }
    }

    suspend fun fetchUserInfo(showError: Boolean) {
        // A call made while another fetch is running returns at once without touching any state.
        if (loading) return
        loading = true
        try {
            val result = AppComponentProvider.userRepository().getUserInfo(userId)
            if (result is ApiSuccess) {
                _userInfo.value = (result.data as UserInfo?)
                refreshPending = false
            } else {
                refreshPending = true
                if (showError) {
                    AppUtils.postShortToast(AppUtils.getAppContext().resources.getString(2131887556))
                }
            }
        } finally {
            // Clearing the flag in finally keeps a thrown repository call from leaving loading
            // true, which would block every later fetch.
            loading = false
        }
    }

    fun refreshAll() {
        viewModelScope.launch {
            userInfoProgressLoader(this@EditUserProfileViewModel)
        }
        reloadUserInfo()
    }

    suspend fun waitForUserInfo() {
        if (_userInfo.value != null) return
        var waited = 0L
        while (loading) {
            // Waiting stops after 150 polls of 100 ms. If loading is still true at that point, the
            // check below returns without starting a new load.
            if (waited >= 15000L) break
            delay(100)
            waited += 100L
        }
        if (_userInfo.value != null || loading) return
        delay(300)
        if (_userInfo.value == null && !loading) {
            startLoad(false)
        }
    }

    companion object {
        @JvmStatic
        fun refreshInBackground(viewModel: EditUserProfileViewModel) {
            viewModel.viewModelScope.launch {
                profileRefresher(viewModel)
            }
        }
    }
}
