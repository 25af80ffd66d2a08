package com.telvilia.vgo.module.profiler.edit.fieldedit

import androidx.lifecycle.lifecycleScope
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.vgo.R
import com.telvilia.vgo.common.EditTextActivity
import component.AppComponentProvider
import kotlinx.coroutines.launch

/**
 * Edits one field of the user's profile, named by the "edit_field_key" extra ("nickName" or
 * "signature"), and saves it through the user repository; the screen closes once the server took it.
 */
class EditUserFieldActivity : EditTextActivity() {

    override fun onSave(text: String) {
        val fieldKey = intent.getStringExtra("edit_field_key")
        val request = when (fieldKey) {
            "nickName" -> {
                // An empty nickname is not sent.
                if (text.isEmpty()) return
                UserInfoModifyReq(nickName = text)
            }
            "signature" -> UserInfoModifyReq(signature = text)
            else -> return
        }
        saveButton.isEnabled = false
        lifecycleScope.launch {
            val result = AppComponentProvider.userRepository().updateUserInfo(request, false, null)
            saveButton.isEnabled = true
            if (result is ApiSuccess) {
                setResult(RESULT_OK)
                finish()
            } else {
                AppUtils.postShortToastRes(R.string.network_error)
            }
        }
    }
}
