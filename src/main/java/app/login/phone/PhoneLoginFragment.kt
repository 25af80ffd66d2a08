/*
 * Builds the phone and password login screen on top of the activity-scoped PhoneLoginViewModel.
 * After the view model is fetched, onActivityCreated wires its LiveData observers and the view
 * listeners, and most of them go through small callback classes that take this fragment and an int
 * code. A picked country reaches countryInfoLiveData from the picker contract or from
 * onActivityResult. The area code then appears through countryInfoResult. The login button follows
 * uiState and the input lengths via updateLoginButtonState.
 */
package app.login.phone

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProviders
import app.ui.base.BaseFragmentV1
import app.binding2.FragmentPhoneLoginBinding
import app.util2.AppUtils
import app.util2.AgreementTextUtils
import app.view.setOnSafeClickListener
import app.country2.CountryRepository
import app.props.PropsResultCallback
import app.picker.ResultContractGroup as PickerResultContract
import accountui.PasswordVisibilityListener as BindingCheckedChangeListener
import app.login.result.observeLoginResult
import app.trace.EventName
import app.trace.UserBehaviorTrace
import sorting.ComparatorByField
import zip.ZipEndRecord
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.vgo.R

/**
 * Handles phone login and password login flow
 */
class PhoneLoginFragment : BaseFragmentV1<FragmentPhoneLoginBinding>() {

    companion object {
        /** Argument: the country (or the number typed so far) the reset-password page hands over. */
        const val ARG_COUNTRY_INFO = "countryInfo"
    }

    /**
     * Holds the country's formattedItCode when a country is already loaded at setup; it is also
     * what the area code label shows then.
     */
    var formattedAreaCode: String? = null
    @JvmField
    var agreed = false
    /**
     * Assigned only in onActivityCreated; onActivityResult and updateLoginButtonState read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelPhone: PhoneLoginViewModel
    var countryPickerLauncher: ActivityResultLauncher<Any?>? = null
    val areaCodeCache = ZipEndRecord(5)
    val countryCache = ZipEndRecord(5)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach because activity-result launchers must be registered
        // before the fragment is created.
        countryPickerLauncher =
            registerForActivityResult(PickerResultContract(9), PropsResultCallback(11, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 is the area-code picker; the trace is recorded even when no country came
        // back, such as after a cancel.
        if (requestCode == 3) {
            val country = data?.getParcelableExtra<CountryInfo>("selectedCountry")
            if (country != null) {
                // postValue hands the country over asynchronously, so the area code label updates
                // on a later main-thread pass, not inside this call.
                viewModelPhone.countryInfoLiveData.postValue(country)
            }
            UserBehaviorTrace.trackBehaviors(
                EventName.BackFromSelectPhoneAreaCodeForLogin
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPhoneLoginBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()
        // Removing the tagged child on every pause means it is not still attached when the page
        // comes back; commit schedules the removal rather than running it at once.
        val fragment = childFragmentManager.findFragmentByTag("PhonePswInitFragment")
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        UserBehaviorTrace.trackBehaviors(EventName.LaunchPhoneLoginPage)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so other screens in the same activity share this instance and
        // its LiveData; everything below depends on this assignment.
        viewModelPhone = ViewModelProviders.of(requireActivity()).get(PhoneLoginViewModel::class.java)
        viewModelPhone.accountFailedLive.observe(viewLifecycleOwner, PhoneLoginFragmentCallback(this, 6))
        observeLoginResult(
            this, viewModelPhone,
            LoginCompletionAction(this, 0), LoginCompletionAction(this, 1)
        )
        viewModelPhone.accountCheckedLive.observe(viewLifecycleOwner, PhoneLoginFragmentCallback(this, 7))
        viewModelPhone.loginResult.observe(viewLifecycleOwner, PhoneLoginFragmentCallback(this, 8))
        viewModelPhone.uiState.observe(viewLifecycleOwner, PhoneLoginFragmentCallback(this, 5))
        // If the view is not bound, the header, agreement text and these click listeners are all
        // skipped.
        binding?.run {
            header.titleTv.setText(R.string.vgo_login_with_phone_header_title)
            header.descTv.setText(R.string.vgo_login_with_phone_header_desc)
            // setup agreement text
            AgreementTextUtils.bind(tvAgreement, requireContext())
            tvLogin.setOnSafeClickListener(PhoneLoginFragmentCallback(this@PhoneLoginFragment, 9))
            tvChangePhone.setOnSafeClickListener(PhoneLoginFragmentCallback(this@PhoneLoginFragment, 10))
            agreeCheckBox.setOnCheckedChangeListener(BindingCheckedChangeListener(2, this))
            tvForgotPassword.setOnSafeClickListener(PhoneLoginFragmentCallback(this@PhoneLoginFragment, 0))
            tvLoginViaSmsCode.setOnSafeClickListener(PhoneLoginFragmentCallback(this@PhoneLoginFragment, 1))
        }
        // show the extra icon only when the Google Play services version starts with "22"
        val hasGooglePlay = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) try {
            context?.packageManager?.getPackageInfo("com.google.android.gms", 0)?.longVersionCode?.toString()
                ?.startsWith("22") ?: false
        } catch (e: Exception) {
            false
        } else false
        if (hasGooglePlay) {
            binding?.extraIcon?.visibility = View.VISIBLE
            binding?.extraIcon?.setOnSafeClickListener(PhoneLoginFragmentCallback(this, 4))
        }

        (viewModelPhone.countryInfoResult.value as CountryInfo?)?.let { country ->
            formattedAreaCode = country.formattedItCode
            binding?.areaCode?.text = formattedAreaCode
        }

        // LiveData also delivers the current value once the view is started, so the read above
        // only fills the label earlier. This observer handles every later change.
        viewModelPhone.countryInfoResult.observe(viewLifecycleOwner, PhoneLoginFragmentCallback(this, 2))
        binding?.areaCode?.setOnSafeClickListener(PhoneLoginFragmentCallback(this, 3))
        // Update hint
        binding?.phoneInput?.hint =
            SpannableString(getString(R.string.vgo_enter_your_phone_number)).apply {
                // The hint is 18 dip across its whole length; true makes the size
                // density-independent.
                setSpan(
                    AbsoluteSizeSpan(18, true), 0, length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        // The phone field and the code field each get a LoginInputWatcher, an InputWatcher and an
        // editor-action listener. The int argument tells the shared classes which field they
        // serve: the phone uses 1, 0, 1 and the code field 0, 1, 0.
        binding?.phoneInput?.addTextChangedListener(LoginInputWatcher(this, 1))
        binding?.phoneInput?.setOnEditorActionListener(LoginEditorActionListener(0, this))
        binding?.phoneInput?.addTextChangedListener(InputWatcher(this, 1))

        binding?.smsCodeInput?.addTextChangedListener(LoginInputWatcher(this, 0))
        binding?.smsCodeInput?.setOnEditorActionListener(LoginEditorActionListener(1, this))
        binding?.smsCodeInput?.addTextChangedListener(InputWatcher(this, 0))
    }

    fun getFullPhoneNumber(): String {
        // Plain concatenation of the label and the trimmed input, for example "+62" and " 812 "
        // give "+62812".
        return "${binding?.areaCode?.text}${binding?.phoneInput?.text.toString().trim()}"
    }

    /**
     * Splits a full number like "+<code><number>" into the area code and the local number.
     */
    fun fillPhoneNumber(phone: String) {
        // Without a leading plus sign, no country code can be matched, so the number is rejected
        // with a toast.
        if (!phone.startsWith("+")) {
            AppUtils.postShortToastRes(2131887172)
            return
        }
        // The first code in this sorted order whose "+code" starts the number wins. So the
        // comparator decides between overlapping codes: for "+12345", if "1" sorts before "12" the
        // split is "+1" and "2345".
        val codes = CountryRepository.countries.map { it.itCode }.sortedWith(ComparatorByField(12))
        // An empty country list gets its own toast, distinct from the no-match one.
        if (codes.isEmpty()) {
            AppUtils.postShortToastRes(2131886546)
            return
        }
        var prefix = ""
        var matched = false
        for (code in codes) {
            prefix = "+$code"
            if (!phone.startsWith(prefix)) {
                continue
            }
            binding?.areaCode?.text = prefix
            matched = true
            break
        }
        if (matched) {
            // The local part is everything after the matched prefix, which may be empty when the
            // number is only the code.
            binding?.phoneInput?.setText(phone.substring(prefix.length, phone.length))
            return
        }
        // Reached only when no known code prefixes the number; the input fields are left
        // unchanged.
        AppUtils.postShortToastRes(2131887172)
    }

    fun updateLoginButtonState() {
        // A null step counts as the phone-check step, where any non-empty phone input enables
        // login.
        binding?.tvLogin?.isEnabled = when (viewModelPhone.uiState.value ?: PhoneLoginStep.PHONE_CHECK) {
            PhoneLoginStep.PHONE_CHECK -> binding?.phoneInput?.text?.isNotEmpty() ?: false
            // At the password step, login stays disabled until at least 6 characters are entered.
            PhoneLoginStep.PASSWORD_LOGIN -> (binding?.smsCodeInput?.text?.length ?: 0) >= 6
        }
    }
}
