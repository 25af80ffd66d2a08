/*
 * Shows a tab pager of sydatro pages whose items and tab titles come from the activity-scoped
 * SydatroViewModel. When the view is created, it wires the pager and tabs and fetches the sydatro
 * list. It then posts that list and the in-use entry into the view model's LiveData, whose
 * observers refill the adapter and rebind the pages. On each resume, if the mystery user entry is
 * enabled, it fetches the privilege that feeds the countdown. Both fetches run in the view model's
 * scope, so they outlive this fragment's view, and each restarts the countdown on success.
 */
package sydatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import aristocracyapi.getSystemSydatroList
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.appbase.repository.sydatro.proto.SydatroListReq
import com.telvilia.appbase.repository.privilege.proto.GetSystemPrivilegeListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import app.binding2.TabPagerTertiaryBinding
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.adapter3.InviteTabPagerAdapter
import privilegeapi.getSystemPrivilegeList

class SydatroFragment : BaseFragmentV1<TabPagerTertiaryBinding>() {

    /** While true, sydatro models that arrive do not move the pager. */
    var isPageSelectionLocked = false

    /**
     * activityViewModels shares one instance with the host activity, so the list, privilege and
     * timer survive recreation of this fragment.
     */
    private val viewModel by activityViewModels<SydatroViewModel>()

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ) = TabPagerTertiaryBinding.inflate(inflater, parent, false)

    // Loads the privilege of type 24 that drives the countdown, when the entry is enabled.
    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // The flag is fixed when the view model is built from the config map, so a config change
        // after that does not affect this check.
        if (!viewModel.mysteryUserEntryEnabled) return
        // Launched in the view model's scope, so the request keeps running when the fragment
        // pauses and stops only when the view model is cleared; every resume starts another
        // request.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            val response = getSystemPrivilegeList(
                BaseRequest(
                    request = GetSystemPrivilegeListReq(24),
                    userEnv = UserEnvProvider.getUserEnv()
                )
            )
            if (response is ApiSuccess) {
                val result = response.data
                // privilege is null if no privilege of type 24 is returned, even after a successful
                // response.
                viewModel.privilege = result.privileges.firstOrNull { it.type == 24 }
                // startCountdown does nothing when privilege is null or its expireIn is zero or
                // less, so a missing privilege leaves any running timer as it is.
                viewModel.startCountdown()
            } else {
                ErrorLogger.logFailure(
                    response,
                    response,
                    "getSystemPrivilegeList failed ",
                    "SydatroViewModel"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts with no items; the aristocracies observer below fills it once the
        // list is delivered.
        val adapter = InviteTabPagerAdapter(childFragmentManager, lifecycle, 2).apply { items = emptyList() }
        binding?.viewPager?.adapter = adapter
        binding?.apply {
            // Titles are read from the LiveData's current value when tabs are built, so before the
            // list loads, or for a position past its end, a tab gets a null title.
            TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
                tab.text = viewModel.aristociesLiveData.value?.getOrNull(position)?.displayName
            }.attach()
        }

        // Runs on every view creation, so each recreation refetches the sydatro list.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            val response = getSystemSydatroList(
                BaseRequest(
                    request = SydatroListReq(),
                    userEnv = UserEnvProvider.getUserEnv()
                )
            )
            if (response is ApiSuccess) {
                val result = response.data
                // postValue hands the list to the main thread for the observers below; if several
                // posts arrive before delivery, only the last is seen.
                viewModel.aristocracies.postValue(result.aristocracies)
                viewModel.inUseSydatro.postValue(result.inUseSydatro)
                // A list reload also restarts the timer from the stored privilege; with no
                // privilege loaded yet, this call does nothing.
                viewModel.startCountdown()
            } else {
                // On failure the LiveData keeps its earlier value, so the pager goes on showing
                // the previous list, or none.
                ErrorHandler.toastResult(response)
            }
        }

        viewModel.aristociesLiveData.observe(viewLifecycleOwner, Observer {
            // A posted null is ignored, so the adapter keeps its previous items instead of being
            // cleared.
            if (it == null) return@Observer
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
        viewModel.inUseSydatroLiveData.observe(viewLifecycleOwner, Observer {
            // The pager only rebinds here, so each page reflects the new in-use sydatro.
            binding?.viewPager?.adapter?.notifyDataSetChanged()
        })
    }
}
