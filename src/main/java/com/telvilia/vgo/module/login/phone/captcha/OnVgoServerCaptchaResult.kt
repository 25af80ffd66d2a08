/*
 * Receives a result code from the server together with a remaining time in milliseconds.
 */
package com.telvilia.vgo.module.login.phone.captcha

interface OnVgoServerCaptchaResult {
    fun handleResultCode(resultCode: Int, remainingMillis: Long)
}
