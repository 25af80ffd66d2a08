package app.login.result

import app.adapter.ActionLambda
import app.calculator.ObserverFunctionAdapter
import app.login.phone.LoginCompletionAction
import app.login.phone.PhoneLoginViewModel
import app.ui.base.BaseFragmentV1

/**
 * Shows each sign-in result of [viewModel] on [fragment] once (ActionLambda kind 2): on success
 * it opens the next page; [onResult] runs after every result, [onAutofillCommitted] after a
 * password sign-in whose autofill was saved.
 */
fun observeLoginResult(
    fragment: BaseFragmentV1<*>,
    viewModel: PhoneLoginViewModel,
    onResult: LoginCompletionAction,
    onAutofillCommitted: LoginCompletionAction?
) {
    viewModel.loginResult.observe(
        fragment.viewLifecycleOwner,
        ObserverFunctionAdapter(ActionLambda(onResult, viewModel, fragment, onAutofillCommitted, 2))
    )
}
