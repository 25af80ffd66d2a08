/*
 * Runs one of several dialog reactions, chosen by the fixed mode. Mode 0 logs an event and
 * dismisses. Mode 1 opens a confirm dialog. Modes 2 and 3 draw a country's icon and name into the
 * current or changing slot. Mode 4 rebuilds the adapter's list, and any other mode handles a
 * tapped list row. The untyped data argument is cast per mode, so each instance must only receive
 * the type its mode expects.
 */
package app.viewmodel

import analytics.Analytics
import app.action.SwitchAction
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.log.LogUtil
import app.security.ChatRoomAppHolder
import com.google.common.util.concurrent.BaseMetadataDecoder
import com.telvilia.appbase.repository.country.model.CountryInfo

class ChangeCountryCallback(
    private val fragment: ChangeCountryDialogFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    private val TAG = "SojournerChangeCountryViewModel"
    override fun invoke(data: Any?) {
        fragment.run {
            when (mode) {
                // 点击”不切换国家.关闭弹窗“
                0 -> {
                    Analytics.logEvent("soj_change_country_not_change_click")
                    dismiss()
                }

                // 点击”切换国家.进入切换“
                1 -> {
                    // Both LiveData values must be non-null; if either holds null, no confirm
                    // dialog is shown.
                    viewModel.pagesLiveData.value?.let { country ->
                        viewModel.selectedCountryCodeLiveData.value?.let { changingCountry ->
                            BaseMetadataDecoder.showCountryConfirmDialog(
                                fragment,
                                country,
                                changingCountry,
                                "1",
                                SwitchAction(11, fragment)::invoke
                            )
                        }
                    }
                }

                // 更新当前国家的图片和名称
                2 -> {
                    // A null code is not skipped here as in mode 3; the !! calls below throw.
                    val countryCode = data as String?
                    binding?.let {
                        // Resource icons are set by id and network icons by URI, through the same
                        // view.
                        when (val icon = CountryRepository.getCountryIcon(
                            it.vivCurCountry.context,
                            countryCode!!,
                            false
                        )) {
                            is CountryIconRes -> it.vivCurCountry.setActualImageResource(icon.resId)
                            is CountryIconNet -> it.vivCurCountry.setImageURI(icon.url)
                        }
                    }
                    // This step runs even when binding is null, and an unknown code leaves the
                    // name text as it was.
                    CountryRepository.getCountryInfo(countryCode!!)?.let {
                        binding?.tvCurCountry?.text = it.name
                    }
                }

                // 更新选中的国家的图片
                3 -> {
                    val countryCode = data as String?
                    LogUtil.debug(TAG, "selectedCountryCodeLD $countryCode")
                    // A null selection is skipped entirely, so the previous icon and name stay in
                    // place.
                    if (countryCode != null) {
                        binding?.let {
                            when (val icon = CountryRepository.getCountryIcon(
                                it.vivChangingCountry.context,
                                countryCode,
                                false
                            )) {
                                is CountryIconRes -> it.vivChangingCountry.setActualImageResource(icon.resId)
                                is CountryIconNet -> it.vivChangingCountry.setImageURI(icon.url)
                            }
                        }
                        CountryRepository.getCountryInfo(countryCode)?.let {
                            binding?.tvChangingCountry?.text =
                                it.name
                        }
                    }
                }

                // 最新的国家的列表
                4 -> {
                    // The incoming CountryInfo list is mapped to SimpleCountry rows, and a null
                    // list throws at the !! below.
                    val recommendCountries = data as List<CountryInfo>?
                    val adapter = countryAdapter
                    // The adapter's own backing list is cleared and refilled in place, so its data
                    // must be an ArrayList of SimpleCountry or this cast throws.
                    val list = (adapter.data as ArrayList<SimpleCountry>)
                    list.clear()
                    list.addAll(recommendCountries!!.map { item -> SimpleCountry(item.name, item.countryCode, CountryType.Country) })
                    // A trailing More row is always appended, so three countries give four rows;
                    // its empty name and code are not read by the More branch below.
                    list.add(SimpleCountry("", "", CountryType.More))

                    // A full refresh is needed because every row was replaced without per-item
                    // notifications.
                    adapter.notifyDataSetChanged()
                }

                // 点击列表中的国家或"更多"
                else -> {
                    // Every mode not matched above treats data as a tapped SimpleCountry.
                    val item = data as SimpleCountry
                    when (item.type) {
                        CountryType.Country -> {
                            viewModel.run {
                                // The code is stored at once, while postValue delivers it to
                                // stateLiveData observers on a later main-thread pass.
                                code = item.countryCode
                                stateLiveData.postValue(item.countryCode)
                            }
                        }

                        CountryType.More -> {
                            Analytics.logEvent("soj_change_country_dialog_more_click")
                            // Without an attached activity, the More tap only logs its event.
                            activity?.let {
                                ChatRoomAppHolder.chatRoomAppInterface.startCountrySelectActivity(it, fragment)
                            }
                        }
                    }
                }
            }

        }
    }
}
