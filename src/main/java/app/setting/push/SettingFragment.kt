/*
 * Shows three push-notification toggles and keeps them in step with the server. createBinding
 * builds the view, then onViewCreated wires the top bar back button, starts each toggle's loading
 * state and fetches the current switch settings on Dispatchers.IO. When the settings arrive, each
 * toggle gets its state and a click handler that calls requestPushSwitch with its type code 1, 2
 * or 3 and the opposite of its current state. That method sends the change and sets the toggle
 * only when the server answers with success.
 */
package app.setting.push

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding2.FragmentSettingPushBinding
import app.log.LogUtil
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.push.api.PushService
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.push.proto.PushSwitchReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.widget.widget.item.WidgetSettingToggleItem
import com.telvilia.widget.widget.topbar.VgoTopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingFragment : BaseFragmentV1<FragmentSettingPushBinding>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingPushBinding {
        val rootView: View = inflater.inflate(2131558700, container, false)
        // i holds the id of the view being looked up, so if a lookup returns null the thrown
        // message names that first missing view; for example, if the first toggle is found but the
        // second is not, i has already moved to the second id.
        var i = 2131362872
        val firstItem = ViewLookup.findChildViewById(2131362872, rootView) as WidgetSettingToggleItem?
        if (firstItem != null) {
            i = 2131362876
            val secondItem = ViewLookup.findChildViewById(2131362876, rootView) as WidgetSettingToggleItem?
            if (secondItem != null) {
                i = 2131362877
                val thirdItem = ViewLookup.findChildViewById(2131362877, rootView) as WidgetSettingToggleItem?
                if (thirdItem != null) {
                    i = 2131364325
                    val vgoTopBar = ViewLookup.findChildViewById(2131364325, rootView) as VgoTopBar?
                    if (vgoTopBar != null) {
                        // Reached only when all four views exist, and the root is cast to
                        // LinearLayout.
                        return FragmentSettingPushBinding(rootView as LinearLayout, firstItem, secondItem, thirdItem, vgoTopBar)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // Back from the top bar: ClickHandler (kind 7) shows this screen with addToBackStack.
    private fun navigateUp() {
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.topBar.imageButtonStart?.setOnSafeClickListener {
                navigateUp()
            }
            binding.friendItem.startLoading()
            binding.secondFriendItem.startLoading()
            binding.recommendItem.startLoading()
        }

        // The network call runs on Dispatchers.IO inside the fragment's lifecycle scope, and
        // binding is read again with a null check after it returns.
        lifecycleScope.launch {
            val request = BaseRequestEmpty()
            when (val result = b_2.o(Dispatchers.IO, "getPushSwitch") { PushService.getPushSwitch(request) }) {
                is ApiSuccess -> {
                    val pushInfo = result.data.pushSwitchInfo
                    if (pushInfo != null) {
                        binding?.let { views ->
                            views.friendItem.lock(true)
                            // The server reports close flags, so each toggle shows the negation:
                            // closeRenewalNotification false means the toggle is on.
                            views.friendItem.setIsOn(!pushInfo.closeRenewalNotification)
                            views.friendItem.setOnSafeClickListener {
                                // The click asks for the opposite of the current state, and
                                // requestPushSwitch sets the toggle only after a successful
                                // response.
                                requestPushSwitch(1, !views.friendItem.isOn())
                            }
                            views.secondFriendItem.lock(true)
                            views.secondFriendItem.setIsOn(!pushInfo.closeFriendNotification)
                            views.secondFriendItem.setOnSafeClickListener {
                                requestPushSwitch(2, !views.secondFriendItem.isOn())
                            }
                            views.recommendItem.lock(true)
                            views.recommendItem.setIsOn(!pushInfo.closeRecommendNotification)
                            views.recommendItem.setOnSafeClickListener {
                                requestPushSwitch(3, !views.recommendItem.isOn())
                            }
                        }
                    } else {
                        AppUtils.postShortToastRes(2131886546)
                        LogUtil.warn("SettingFragment", "getPushInfo info is null $result")
                    }
                }
                else -> {
                    ErrorLogger.logFailure(result, result, "getPushInfo failed ", "SettingFragment")
                }
            }
        }
    }

    /**
     * type picks the toggle (1 friendItem, 2 secondFriendItem, 3 recommendItem, as wired in
     * onViewCreated), and open is the state to request.
     */
    private fun requestPushSwitch(type: Int, open: Boolean) {
        showLoading(false, null, null)
        lifecycleScope.launch {
            val request = BaseRequest(PushSwitchReq(type, open))
            val result = b_2.o(Dispatchers.IO, "switch") { PushService.switch(request) }

            when (result) {
                is ApiSuccess -> {
                    // Any other type code updates no toggle, and on failure the toggle keeps its
                    // previous state.
                    when (type) {
                        1 -> binding?.friendItem?.setIsOn(open)
                        2 -> binding?.secondFriendItem?.setIsOn(open)
                        3 -> binding?.recommendItem?.setIsOn(open)
                    }
                }
                else -> ErrorLogger.logFailure(result, result, "switch push failed ", "SettingFragment")
            }
            // Runs after both outcomes, so the loading shown at the start is dismissed unless the
            // coroutine is cancelled before reaching this line.
            hideLoading()
        }
    }
}
