package com.telvilia.vgo.module.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding2.LoginRecommendBinding
import app.ui.base.BaseDialogFragment
import app.view.ViewUtils
import login.LoginRecommendClickListener
import login.MainLoginFragment

/** The sign-in screen that asked for the recommendation, and the sheet that shows it. */
class LoginRecommendAction(
    @JvmField val loginFragment: MainLoginFragment,
    @JvmField val dialog: DialogFragment
)

/**
 * Bottom sheet that recommends a sign-in method when the user taps phone sign-in: Google sign-in
 * or phone sign-in after all.
 */
class LoginRecommendBottomFragment : BaseDialogFragment<LoginRecommendBinding>() {

    /** Set by whoever shows the sheet; without it the choices only close the sheet. */
    var recommendAction: LoginRecommendAction? = null

    override fun getWidthRatio(): Float? = 1f

    override fun getDimAmount(): Float? = 0.5f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginRecommendBinding =
        LoginRecommendBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val viewBinding = binding ?: return
        ViewUtils.setOnSafeClickListener(viewBinding.phoneLoginBtn, LoginRecommendClickListener(this, 0))
        ViewUtils.setOnSafeClickListener(viewBinding.googleLoginBtn, LoginRecommendClickListener(this, 1))
        // Without the screen that asked, a choice could not be carried out: the sheet closes.
        if (recommendAction == null) dismissAllowingStateLoss()
    }
}
