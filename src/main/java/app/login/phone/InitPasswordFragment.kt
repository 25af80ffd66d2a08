/*
 * Builds the phone-login screen's view binding by hand, then reuses that layout as the
 * initial-password page. createBinding inflates the layout and looks up each required child,
 * throwing as soon as one is missing. It then nests the panel binding inside the screen binding.
 * onViewCreated takes the activity-scoped PhoneLoginViewModel and, only when a binding exists,
 * wires the OK click, the password text watcher, keyboard focus, the header texts and the
 * visibility toggle. PasswordInputChecker reaches back into the fragment for its timer and binding
 * on every call.
 */
package app.login.phone

import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import app.action.ViewClickAction
import app.alphabet.SearchTextWatcher
import accountui.PasswordVisibilityListener
import app.binding.PhoneLoginPanelBinding
import app.binding2.PhoneLoginBinding
import keyboard.KeyboardUtils
import app.cache.ZipEndRecord as DropdownLoadingHelper
import app.trace.EventName
import app.trace.UserBehaviorTrace
import app.ui.base.BaseFragmentV1
import app.view.ViewUtils
import com.telvilia.vgo.module.login.phone.view.PhoneLoginHeader

class InitPasswordFragment :
    BaseFragmentV1<PhoneLoginBinding>() {

    lateinit var viewModel: PhoneLoginViewModel
    val dropdownLoadingHelper: DropdownLoadingHelper = DropdownLoadingHelper(
        5
    )

    public override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PhoneLoginBinding {
        // attachToRoot is false, so container only supplies layout parameters and the returned
        // view is not yet added to it.
        val rootView: View =
            inflater.inflate(R.layout.phone_login, container, false)
        // Every required view is looked up this way: a missing ID throws at once with the resource
        // name, so a broken layout fails at inflation instead of on first use.
        val phoneLoginV2Included =
            ViewLookup.findChildViewById<LinearLayout>(R.id.pl_included, rootView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.pl_included))
        // From here on lookups search inside the included panel, not the whole root, so these IDs
        // must live under pl_included.
        val clAgreement = ViewLookup.findChildViewById<CheckBox>(R.id.cl_agreement, phoneLoginV2Included)
            ?: throw NullPointerException("Missing required view with ID: " + phoneLoginV2Included.getResources()
                .getResourceName(R.id.cl_agreement))
        val included = ViewLookup.findChildViewById<View>(R.id.included, phoneLoginV2Included)
            ?: throw NullPointerException("Missing required view with ID: " + phoneLoginV2Included.getResources()
                .getResourceName(R.id.included))
        val phoneNumberEt = ViewLookup.findChildViewById<EditText>(R.id.phone_number_et, phoneLoginV2Included)
            ?: throw NullPointerException("Missing required view with ID: " + phoneLoginV2Included.getResources()
                .getResourceName(R.id.phone_number_et))
        // Only checked for presence, not kept in the binding
        ViewLookup.findChildViewById<TextView>(
            R.id.tv_countryRegion,
            phoneLoginV2Included
        ) ?: throw NullPointerException(
            "Missing required view with ID: " + phoneLoginV2Included.getResources()
                .getResourceName(R.id.tv_countryRegion)
        )
        // Like tv_countryRegion, tv_next must exist but is not passed into either binding.
        ViewLookup.findChildViewById<TextView>(R.id.tv_next, phoneLoginV2Included)
            ?: throw NullPointerException("Missing required view with ID: " + phoneLoginV2Included.getResources()
                .getResourceName(R.id.tv_next))
        val tvPrivacyPolicy =
            ViewLookup.findChildViewById<TextView>(R.id.tv_privacyPolicy, phoneLoginV2Included)
                ?: throw NullPointerException("Missing required view with ID: " + phoneLoginV2Included.getResources()
                    .getResourceName(R.id.tv_privacyPolicy))
        // The panel binding is built from the views found above and becomes the included part of
        // the screen binding.
        val included_bind =
            PhoneLoginPanelBinding(phoneLoginV2Included as LinearLayout, clAgreement, included, phoneNumberEt, tvPrivacyPolicy, 24)
        val phoneLoginV2Header =
            ViewLookup.findChildViewById<PhoneLoginHeader>(R.id.phoneLoginV2Header, rootView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.phoneLoginV2Header))
        // The layout's root must be a LinearLayout; any other root type makes this cast throw.
        return PhoneLoginBinding(
            rootView as LinearLayout,
            included_bind,
            phoneLoginV2Header
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page from the background logs the event again.
        UserBehaviorTrace.trackBehaviors(EventName.LaunchInitPwdPageForReg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment shares the same instance with other fragments
        // of that activity; requireActivity throws if the fragment is detached.
        viewModel = ViewModelProviders.of(requireActivity())
            .get(PhoneLoginViewModel::class.java)
        val binding = binding
        // With no binding, none of the listeners below is attached and the page stays inert.
        if (binding != null) {
            val included = binding.included
            // The OK button hands the panel and this fragment to ViewClickAction, which handles
            // the submit.
            ViewUtils.setOnSafeClickListener(
                included.tvOk,
                ViewClickAction(included, 17, this)
            )
            included.etPassword.addTextChangedListener(SearchTextWatcher(this, 2, included))
            // Opens the keyboard on the password field as soon as the view is ready.
            KeyboardUtils.showKeyboard(included.etPassword)
            // The shared layout's header keeps its views but gets the initial-password title and
            // description instead.
            val binding = this.binding
            if (binding != null) {
                binding.header.titleTv.setText(R.string.com_phone_init_pwd_title)
            }
            val binding1 = this.binding
            if (binding1 != null) {
                binding1.header.descTv.setText(R.string.com_phone_init_pwd_desc)
            }
            // The delegate checkbox drives PasswordVisibilityListener for the same panel.
            included.delegate.setOnCheckedChangeListener(PasswordVisibilityListener(3, included))
        }
    }

    /** Checks the password box after each change; a changed password drops the last error shown on it. */
    val inputChecker = PasswordInputChecker(this)

    /** When the password was first and last changed: the typing time the registration trace reports. */
    val inputTimer = app.cache.ZipEndRecord(5)

    /**
     * Keeps a reference to its fragment and reads binding afresh on each check, so a call after
     * the view is destroyed still records a timestamp but touches no view.
     */
    class PasswordInputChecker(private val fragment: InitPasswordFragment) {
        fun check() {
            fragment.inputTimer.recordTimestamp()
            fragment.binding?.included?.etPassword?.error = null
        }
    }
}
