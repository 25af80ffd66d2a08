package app.usergame.ui

import app.loading.LoadingHelper

internal class DismissFragmentAction(private val fragment: UserGameInfoFragment) : () -> Unit {
    override fun invoke() {
        LoadingHelper.showLoading(fragment)
    }
}
