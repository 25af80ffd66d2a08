package com.telvilia.vgo.module.login

import android.view.View
import analytics.Analytics
import app.util2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.MainLoginFragment

/**
 * The phone sign-in button of the main sign-in screen. Someone who has signed in by phone before
 * (the flag the screen records from the last sign-in method) goes straight to phone sign-in; any
 * other user is first offered the choice between Google and phone sign-in, as long as the Google
 * button is offered on this screen.
 */
suspend fun checkLoginRecommend(fragment: MainLoginFragment) {
    val hasUsedPhone = withContext(Dispatchers.IO) {
        AppPreferences.instance?.prefs?.getBoolean("has_phone_register_or_login", false) ?: false
    }
    val googleButton = fragment.binding?.googleLoginBtn
    if (hasUsedPhone || googleButton == null || googleButton.visibility != View.VISIBLE) {
        MainLoginFragment.openPhoneLogin(fragment)
        return
    }
    if (!fragment.isAdded) return
    val fm = fragment.childFragmentManager
    if (fm.isStateSaved) return
    val sheet = LoginRecommendBottomFragment()
    sheet.recommendAction = LoginRecommendAction(fragment, sheet)
    sheet.show(fm, "LoginRecommendBottomFragment")
    Analytics.logEvent("login_recommend_dialog_show")
}
