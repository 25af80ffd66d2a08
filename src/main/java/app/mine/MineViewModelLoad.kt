package app.mine

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.launch

/**
 * Reloads everything the Mine tab shows, each request in its own coroutine of the view model's
 * scope so one slow or failed call does not hold back the others: the user's info and profile
 * summary, the newest system prop id, whether a medal can be activated, the profile-completion
 * check and stages, and the user's family id.
 */
fun MineViewModel.loadData() {
    val viewModel = this
    viewModelScope.launch { FetchUserInfo(viewModel)() }
    viewModelScope.launch { FetchUserProfile(viewModel)() }
    CoroutineLauncher.launch(viewModelScope, null, null, ProfileRefreshCoroutine(viewModel, null), 3)
    viewModelScope.launch { _ActivationMedalSuspend__(viewModel) }
    CoroutineLauncher.launch(viewModelScope, null, null, ProfileCheckCoroutine(viewModel, null), 3)
    viewModelScope.launch { _GetProfileProgressTaskStatusSuspend__(viewModel) }
    viewModelScope.launch { _GetUserFamilyInfoSuspend__(this, viewModel) }
}
