package app.login.phone

import android.view.View
import com.telvilia.appbase.repository.login.data.LoginReq

/**
 * Signs in with the SMS code of [req]; [behaviors] is the user-behavior package sent with it
 * (null while tracing is off), and [view] anchors a blocked-account notice.
 */
internal class SmsLoginJob(
    private val req: LoginReq,
    private val behaviors: String?,
    private val viewModel: PhoneLoginViewModel,
    private val view: View,
) {
    suspend fun run() {
        viewModel.doLogin(req, behaviors, view)
    }
}
