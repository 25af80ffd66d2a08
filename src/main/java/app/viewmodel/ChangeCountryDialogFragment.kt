/*
 * A dialog for choosing a country. onCreate seeds the shared view model with the joined room's
 * country code, the current user's code and, from a coroutine, a recommended country list.
 * onViewCreated observes those values and forwards each to ChangeCountryCallback under its own
 * numeric code. Buttons go through the same callback, with confirm buttons on code 1 and close or
 * cancel on code 0. A country returned under request code 3 replaces the chosen code, and
 * dismissal clears the static isDialogShowing flag.
 */
package app.viewmodel

import androidx.fragment.app.createViewModelLazy
import com.telvilia.vgo.R
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.alphabet.MultiTypeAdapter
import app.country2.CountryRepository
import app.view.setOnSafeClickListener
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.ui.base.BaseDialogFragment
import app.ui.binding.ChangeCountryBinding
import app.util2.AppUtils
import app.widget.GridSpacingDecoration
import com.telvilia.appbase.repository.country.model.CountryInfo
import kotlinx.coroutines.launch

class ChangeCountryDialogFragment : BaseDialogFragment<ChangeCountryBinding>() {
    internal val viewModel: SharedStateViewModel by createViewModelLazy(
        SharedStateViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras }
    )

    /**
     * Returned from getWidthRatio as the dialog's width ratio.
     */
    private val dimRatio: Float? = 0.78f

    val countryAdapter = MultiTypeAdapter(21, false).apply { data = mutableListOf() }

    override fun getWidthRatio(): Float? = dimRatio

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3) {
            @Suppress("DEPRECATION")
            val selectedCountry = data?.getParcelableExtra<CountryInfo>("selectedCountry")
            // title is the code that modifyCountry later submits, so it is updated together with
            // the posted state.
            if (selectedCountry != null) {
                viewModel.title = selectedCountry.countryCode
                viewModel.stateData.postValue(selectedCountry.countryCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument and an empty string both become null; for example "" becomes null
        // while "US" stays "US".
        val countryCode = arguments?.getString("joinedRoomCountryCode", "").orEmpty().ifEmpty { null }
        LogUtil.debug("SojournerChangeCountryViewModel", "init $countryCode")
        viewModel.title = countryCode
        // postValue delivers later on the main thread, and if it is posted again before delivery,
        // only the last value arrives.
        viewModel.stateData.postValue(countryCode)
        // The user's own code is posted only when both currentUser and its countryCode are
        // non-null.
        LocalUserRepository.currentUser?.let {
            if (it.countryCode != null) {
                viewModel.pagesData.postValue(it.countryCode)
            }
        }
        // Runs in the view model's scope, so the request is not tied to this view. A failure is
        // only logged, and a null countries list posts nothing.
        viewModel.viewModelScope.launch {
            val result = CountryRepository.getRecommendCountryList(null, null)
            if (result is ApiSuccess) {
                result.data.countries?.let { right ->
                    viewModel.loadingData.postValue(
                        right.map { it.convertToCountryInfo() }
                    )
                }
            } else {
                LogUtil.debug("SojournerChangeCountryViewModel", "getRecommendCountryListByUserLanguage failed $result")
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChangeCountryBinding = ChangeCountryBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding?.rvCountrys?.apply {
            // Two columns per row.
            layoutManager = GridLayoutManager(context, 2)
            // 设置国家点击事件
            countryAdapter.secondaryData = ChangeCountryCallback(this@ChangeCountryDialogFragment, 5)
            adapter = countryAdapter
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    AppUtils.dpToPxRoundedInt(15),
                    AppUtils.dpToPxRoundedInt(16),
                    false,
                    null
                )
            )
        }

        binding?.tvOk?.setOnSafeClickListener {
            ChangeCountryCallback(this, 1).invoke(it)
        }

        binding?.imvClose?.setOnSafeClickListener {
            ChangeCountryCallback(this, 0).invoke(it)
        }
        // These buttons pass the callback object directly, while tvOk and imvClose wrap it in a
        // lambda; both routes reach the same codes.
        binding?.tvCancel?.setOnSafeClickListener(ChangeCountryCallback(this, 0))
        binding?.tvConfirm?.setOnSafeClickListener(ChangeCountryCallback(this, 1))

        viewModel.pagesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Null values are ignored. A non-null value also retitles the dialog and relabels
                // tvOk before code 2 handles it.
                if (it == null) return@Observer
                binding?.title?.text = getString(
                    R.string.all_country
                )
                binding?.tvOk?.text = getString(
                    R.string.room_back_confirm
                )
                ChangeCountryCallback(this, 2).invoke(it)
            }
        )

        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it == null) return@Observer
                ChangeCountryCallback(this, 3).invoke(it)
            }
        )

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            Observer { countryInfoList ->
                if (countryInfoList == null) return@Observer
                ChangeCountryCallback(this, 4).invoke(countryInfoList)
            }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is reset first; notifyDismissed then calls the superclass's onDismiss, but only
        // while dialog is non-null.
        isDialogShowing = false
        notifyDismissed()
    }

    companion object {
        var isDialogShowing = false
    }

    var onDismissCallback: (() -> Unit)? = null

    /** Hands the dismissal to DialogFragment, which removes this dialog from its manager. */
    private fun notifyDismissed() {
        dialog?.let { super.onDismiss(it) }
    }
}
