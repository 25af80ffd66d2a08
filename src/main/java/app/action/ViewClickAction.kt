package app.action

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.PhoneLoginPanelBinding
import app.login.phone.InitPasswordJob
import app.login.phone.InitPasswordFragment
import app.userprofile.ProfilerActionCallback
import kotlinx.coroutines.launch

/**
 * A click on a screen's view; kind picks the screen. Kind 17: the OK of the init-password page
 * (InitPasswordFragment) saves the typed password, then the registration profile page opens.
 */
class ViewClickAction(val binding: Any?, val kind: Int, val target: Any?) : (View) -> Unit {

    override fun invoke(view: View) {
        val fragment = target as InitPasswordFragment
        val password = (binding as PhoneLoginPanelBinding).etPassword.text.toString()
        fragment.viewModel.viewModelScope.launch {
            InitPasswordJob(password, ProfilerActionCallback(kind, fragment)).run()
        }
    }
}
