/*
 * Reacts to checkbox toggles on several screens, with type choosing how target is cast and what
 * the toggle means. Types 0 to 3 switch password fields between plain and masked text. Type 4 and
 * any type not listed store the checked state in a dialog's view model and recolor its label. Type
 * 5 saves a never-show-again choice for the profile completing dialog. Each call acts at once on
 * the current isChecked value and changes no state of its own.
 */
package accountui

import android.graphics.Color
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.binding.PhoneLoginPanelBinding
import app.binding2.ForgotPasswordBinding
import app.binding2.FragmentPhoneLoginBinding
import app.binding2.RevokeAccountBinding
import app.invite.mic.InviteOnSeatDialog
import app.profile.NeverShowProfileCompleteSaver
import app.profile.ProfileCompletingDialog
import app.profile.ProfileInfoViewModel
import androidx.lifecycle.ViewModelProvider
import app.room.adapter2.RoomInviteDialog
import coroutines.CoroutineLauncher
import app.ui.binding.InviteOnSeatBinding
import app.ui.binding.RecommendListFetch

class PasswordVisibilityListener(
    val type: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val target = this.target
        when (type) {
            // shows or hides the password text, keeping the cursor selection
            0 -> {
                val binding = target as ForgotPasswordBinding
                val etBindPhonePassword = binding.etBindPhonePassword
                // Checked shows the text through HideReturnsTransformationMethod and unchecked
                // masks it; the selection is read before the swap and set again after it, so the
                // cursor stays where the user left it.
                val selectionStart = etBindPhonePassword.selectionStart
                val selectionEnd = etBindPhonePassword.selectionEnd
                etBindPhonePassword.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                etBindPhonePassword.setSelection(selectionStart, selectionEnd)
                // One toggle drives both the new password and its confirmation, so the two fields
                // switch together.
                val etNewPasswordConfirm = binding.etNewPasswordConfirm
                val selectionStart2 = etNewPasswordConfirm.selectionStart
                val selectionEnd2 = etNewPasswordConfirm.selectionEnd
                etNewPasswordConfirm.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                etNewPasswordConfirm.setSelection(selectionStart2, selectionEnd2)
            }
            // Types 1 to 3 repeat the same save, swap and restore steps for a single field of
            // their own binding.
            1 -> {
                val etPwd = (target as RevokeAccountBinding).etPwd
                val selectionStart = etPwd.selectionStart
                val selectionEnd = etPwd.selectionEnd
                etPwd.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                etPwd.setSelection(selectionStart, selectionEnd)
            }
            2 -> {
                val etPassword = (target as FragmentPhoneLoginBinding).etPassword
                val selectionStart = etPassword.selectionStart
                val selectionEnd = etPassword.selectionEnd
                etPassword.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                etPassword.setSelection(selectionStart, selectionEnd)
            }
            3 -> {
                val etPassword = (target as PhoneLoginPanelBinding).etPassword
                val selectionStart = etPassword.selectionStart
                val selectionEnd = etPassword.selectionEnd
                etPassword.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                etPassword.setSelection(selectionStart, selectionEnd)
            }
            4 -> {
                val dialog = target as InviteOnSeatDialog
                // The checked state is written to the view model before the label is recolored;
                // with no binding, only the view model changes.
                dialog.getViewModel().checked = isChecked
                val binding = dialog.binding as InviteOnSeatBinding?
                if (binding != null) {
                    binding.tvCheckLabel.setTextColor(if (isChecked) Color.parseColor("#2AB6AD") else Color.parseColor("#616161"))
                }
            }
            5 -> {
                // A ViewModelProvider scoped to the dialog returns the same ProfileInfoViewModel
                // on every toggle, so the saver runs in that model's viewModelScope and is
                // cancelled when the model is cleared.
                val value = ViewModelProvider(target as ProfileCompletingDialog)[ProfileInfoViewModel::class.java]
                CoroutineLauncher.launch(value.viewModelScope, null, null, NeverShowProfileCompleteSaver(isChecked, null), 3)
                // Both states are saved, but the analytics event is logged only when the box
                // becomes checked.
                if (isChecked) {
                    Analytics.logEvent("pro_not_show_again_click")
                }
            }
            else -> {
                val dialog = target as RoomInviteDialog
                // Any type not listed above lands here and casts target to RoomInviteDialog, so
                // passing any other object throws.
                dialog.getViewModel().checked = isChecked
                val binding = dialog.binding as RecommendListFetch?
                if (binding != null) {
                    binding.checkLabel.setTextColor(if (isChecked) Color.parseColor("#2AB6AD") else Color.parseColor("#A8A8A8"))
                }
            }
        }
    }
}
