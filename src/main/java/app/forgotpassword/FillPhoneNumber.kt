/*
 * Fills in the account's split phone number and locks both fields; if the lookup yields null, it
 * returns before touching firstAttach or the binding.
 */
package app.forgotpassword

import app.binding2.ForgotPasswordBinding

suspend fun fillPhoneNumber(fragment: ResetPasswordFragment, binding: ForgotPasswordBinding) {
    val phoneNumberParts = fragment.viewModel.getPhoneNumberParts2() ?: return
    fragment.firstAttach = false
    binding.tvCountryCode.text = phoneNumberParts.itCode
    binding.etPhone.setText(phoneNumberParts.nationalNumber)
    binding.tvCountryCode.isClickable = false
    binding.etPhone.isEnabled = false
}
