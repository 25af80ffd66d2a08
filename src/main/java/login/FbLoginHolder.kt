package login

import app.net.error.ApiResult

/**
 * Told the outcome of a third-party sign-in (Facebook or Google) once the app server has answered
 * the token login; the login buttons' wrappers hold one for their screen.
 */
fun interface FbLoginHolder {
    fun onLoginResult(result: ApiResult<*>)
}
