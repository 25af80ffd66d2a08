package app.jaltarex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Turns the super seat on (1) or off (0 or 2) in the view model's scope (see submitJaltaRexStatus);
 * [callback] runs once the server answered, whatever the outcome.
 */
fun SeatPrivilegeViewModel.changeJaltaRexStatus(status: Int, callback: () -> Unit) {
    viewModelScope.launch { submitJaltaRexStatus(status, callback) }
}
