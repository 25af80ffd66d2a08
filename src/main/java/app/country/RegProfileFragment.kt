/*
 * Collects a new account's nickname, gender, country and avatar, and enables submit only while the
 * first three are set. onViewCreated reads the arguments newInstance packed, sends the avatar,
 * country, random-nickname and submit clicks and the view model's live data to RegProfilerCallback
 * with one kind each, then loads the device and recommended countries. The chosen country lives in
 * the country selector's tag, which refreshSubmitState and submitProfile both read. A picked
 * avatar is shown at once and uploaded, and submitProfile hands a UserInfoModifyReq built from the
 * views to the view model.
 */
package app.country

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.binding2.RegProfileBinding
import app.dispatch.BackPressCallback
import app.keymap.UploadManager
import app.message.conversation.PhotoPickAction
import app.prop.store.PropCallback
import app.ui.base.BaseFragmentV1
import com.luck.picture.lib.basic.PictureSelector
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.vgo.module.country.CountrySelectActivity
import kotlinx.coroutines.launch

/**
 * Sign-up profile: avatar, nickname, gender and country of a new account, opened after the first
 * sign-in ([newInstance]). Back asks before leaving; submitting goes to the main screen.
 */
class RegProfileFragment : BaseFragmentV1<RegProfileBinding>() {

    /**
     * Scoped to this fragment, so the view model and its viewModelScope outlive a recreated view.
     */
    val viewModel: RegProfileViewModel by viewModels()

    /** How the account signed in: "phone", "facebook" or "google". */
    var authType: String? = null

    /** Phone sign-in: 1 with password, 2 with an SMS code. */
    var phoneLoginType = 0

    var forcePermission = false

    /** Set once the user picked an avatar; a later sign-in picture does not replace it. */
    var hasPickedImage = false
    /**
     * Local path of the picked avatar; submitProfile sends it, or an empty path while none was
     * picked.
     */
    var pickedImagePath: String? = null

    /** Url of the sign-in account's picture, saved for this user. */
    var uploadedImageUrl: String? = null

    /** Url of the avatar the user picked, once uploaded. */
    var faceImageUrl: String? = null

    /**
     * Registered in onViewCreated against the view lifecycle, so it is removed when the view is
     * destroyed.
     */
    @JvmField
    val onBackPressedCallback = BackPressCallback(13, this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RegProfileBinding =
        RegProfileBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        authType = args?.getString("authType")
        phoneLoginType = args?.getInt("mode") ?: 0
        forcePermission = args?.getBoolean("forcePermission") ?: false
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        val viewBinding = binding ?: return
        viewBinding.ivAvatar.setOnClickListener { RegProfilerCallback(this, 0).invoke(it) }
        viewBinding.countrySelector.setOnClickListener { RegProfilerCallback(this, 1).invoke(it) }
        viewBinding.randomNickname.setOnClickListener { RegProfilerCallback(this, 2).invoke(it) }
        viewBinding.submitButton.setOnClickListener { RegProfilerCallback(this, 3).invoke(it) }
        // Each nickname edit and gender change recomputes whether submit is allowed.
        viewBinding.tvNickname.doAfterTextChanged { refreshSubmitState() }
        viewBinding.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            GenderRadioListener().onCheckedChanged(group, checkedId)
            refreshSubmitState()
        }
        // selectedCountryLive and picSaved both go to kind 8.
        viewModel.downloadResultLive.observe(viewLifecycleOwner) { RegProfilerCallback(this, 6).invoke(it) }
        viewModel.downloadProgressLive.observe(viewLifecycleOwner) { RegProfilerCallback(this, 7).invoke(it) }
        viewModel.selectedCountryLive.observe(viewLifecycleOwner) { RegProfilerCallback(this, 8).invoke(it) }
        viewModel.picSaved.observe(viewLifecycleOwner) { RegProfilerCallback(this, 8).invoke(it) }
        viewModel.recentCountriesLive.observe(viewLifecycleOwner) { RegProfilerCallback(this, 9).invoke(it) }
        // A country passed by newInstance is selected before the device and recommended countries
        // load.
        args?.getParcelable<CountryInfo>("country")?.let { selectCountry(it) }
        // The two loads run one after the other, so the recommended fetch starts only once the
        // device country call returns.
        viewModel.viewModelScope.launch {
            viewModel.initDeviceCountryCoroutine()
            viewModel.fetchRecCountryCoroutine()
        }
        // Sets the button's first state: with a country from the arguments but an empty nickname,
        // submit stays disabled.
        refreshSubmitState()
    }

    /** True while the screen's views exist. */
    fun isViewActive(): Boolean = isAdded && binding != null

    fun hideUploadLoading() {
        hideLoading()
        refreshSubmitState()
    }

    /** Submitting needs a nickname, a gender and a country. */
    fun refreshSubmitState() {
        // Example: a nickname of two spaces is blank, so submit stays disabled even with gender
        // and country set; the country counts only once selectCountry has put it in the tag.
        val viewBinding = binding ?: return
        viewBinding.submitButton.isEnabled = !viewBinding.tvNickname.text.isNullOrBlank() &&
            viewBinding.genderGroup.checkedRadioButtonId != View.NO_ID &&
            viewBinding.countrySelector.tag != null
    }

    fun onAvatarClick() {
        PhotoPickAction(null, this, true).invoke()
    }

    fun selectCountry(country: CountryInfo) {
        val viewBinding = binding ?: return
        // The tag carries the CountryInfo that refreshSubmitState checks and submitProfile reads
        // for countryCode.
        viewBinding.countrySelector.tag = country
        viewBinding.countrySelector.text = country.name
        refreshSubmitState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The country list answers 999 with the country it was given (CaptchaResultCallback).
        if (resultCode != Activity.RESULT_OK && requestCode != REQUEST_COUNTRY) return
        // Past the check, an avatar result always has RESULT_OK, while a country result may come
        // with any code; without a selectedCountry extra nothing changes.
        when (requestCode) {
            REQUEST_COUNTRY -> data?.getParcelableExtra<CountryInfo>("selectedCountry")?.let {
                RegProfilerCallback(this, 10).invoke(it)
            }
            REQUEST_AVATAR -> {
                // Only the first picked item is used; an empty selection leaves the current avatar
                // and fields as they were.
                val path = PictureSelector.obtainSelectorList(data).firstOrNull()?.availablePath ?: return
                hasPickedImage = true
                pickedImagePath = path
                // Clears the previous upload's url, so a submit before faceImageUrl is set again
                // sends uploadedImageUrl rather than an older avatar.
                faceImageUrl = null
                binding?.ivAvatar?.setImageURI("file://$path")
                showLoading()
                UploadManager.uploadFile(path, 1, PropCallback(0, SystemClock.elapsedRealtime(), path, this), null)
            }
        }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult; handleClick starts the country list under
         * REQUEST_COUNTRY.
         */
        private const val REQUEST_COUNTRY = 3
        private const val REQUEST_AVATAR = 188

        @JvmStatic
        fun newInstance(country: CountryInfo?, authType: String, mode: Int, forcePermission: Boolean): RegProfileFragment =
            RegProfileFragment().apply {
                // A null country is stored as is; onViewCreated then finds no country and selects
                // none.
                arguments = bundleOf(
                    "country" to country,
                    "authType" to authType,
                    "mode" to mode,
                    "forcePermission" to forcePermission,
                )
            }

        @JvmStatic
        fun onRecommendedCountryClick(radio: RadioButton, fragment: RegProfileFragment, country: CountryInfo) {
            radio.isChecked = true
            fragment.selectCountry(country)
        }

        /** The country selector opens the country list. */
        @JvmStatic
        fun handleClick(fragment: RegProfileFragment, view: View) {
            // Only the country selector's id opens the list; any other view is ignored.
            if (view.id == fragment.binding?.countrySelector?.id) {
                fragment.startActivityForResult(Intent(view.context, CountrySelectActivity::class.java), REQUEST_COUNTRY)
            }
        }

        @JvmStatic
        fun submitProfile(fragment: RegProfileFragment) {
            val viewBinding = fragment.binding ?: return
            // Male maps to 1, female to 2; with neither checked, gender is null.
            val gender = when (viewBinding.genderGroup.checkedRadioButtonId) {
                viewBinding.rbMale.id -> 1
                viewBinding.rbFemale.id -> 2
                else -> null
            }
            // The picked avatar's upload url wins over the sign-in picture's, and the nickname is
            // trimmed, so " Ann " is sent as "Ann".
            val request = UserInfoModifyReq(
                countryCode = (viewBinding.countrySelector.tag as CountryInfo?)?.countryCode,
                faceImage = fragment.faceImageUrl ?: fragment.uploadedImageUrl,
                gender = gender,
                nickName = viewBinding.tvNickname.text?.toString()?.trim(),
            )
            fragment.showLoading()
            val viewModel = fragment.viewModel
            // Runs in the view model's scope, so the submit goes on even if the view is destroyed
            // meanwhile.
            viewModel.viewModelScope.launch {
                viewModel.submitProfileCoroutine(false, request, fragment.pickedImagePath ?: "")
            }
        }

        /** The top bar's back: the same as the system back, which asks before leaving. */
        @JvmStatic
        fun `initView$lambda$0`(fragment: RegProfileFragment) {
            // Goes through the dispatcher, so the registered back callback decides what happens.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
