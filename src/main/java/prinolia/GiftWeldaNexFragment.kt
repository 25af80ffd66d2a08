/*
 * Shows a user's avatar and nickname above a tabbed pager, with a top-bar button that opens a
 * rules web page. onViewCreated wires the tabs and pager and subscribes to the view model's user
 * info. Then, if a uid argument exists, it stores the uid in the view model and fetches that user
 * in a coroutine. A successful fetch is posted to the LiveData, which fills the header through the
 * observer.
 */
package prinolia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.binding2.GiftWeldaNexBinding
import app.adapter3.FunctionObserver
import app.config.UrlConfig
import app.home.PageChangeListener
import app.home.TabPagerAdapter
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.ui.base.BaseFragmentV1
import app.user.actions.UserRepository
import app.view.setOnSafeClickListener
import app.chatroom2.ForegroundStopper
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.A_2
import kotlinx.coroutines.launch

class GiftWeldaNexFragment : BaseFragmentV1<GiftWeldaNexBinding>() {

    private val viewModel by activityViewModels<GiftWeldaNexViewModel>()

    /**
     * Null only when the fragment has no arguments; if arguments exist but lack the key,
     * Bundle.getLong gives 0.
     */
    val uid: Long?
        get() = arguments?.getLong("uid")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vb = binding
        vb?.topBar?.container?.background = null
        vb?.pager?.adapter = TabPagerAdapter(this, this)

        vb?.tabLayout?.let { tl ->
            val listener = A_2(14, this)
            // The fourth argument is the TabConfigurationStrategy that sets up each tab as the
            // mediator creates it.
            TabLayoutMediator(tl, vb.pager, true, listener).attach()
        }

        vb?.pager?.registerOnPageChangeCallback(PageChangeListener(11, this))

        vb?.topBar?.imageButtonEnd?.let { ib ->
            ib.visibility = View.VISIBLE
            ib.setImageResource(2131232709)
            ib.setOnSafeClickListener {
                ForegroundStopper.run { this@GiftWeldaNexFragment.showWebDialog(UrlConfig.cGiftWeldaNexRuleUrl) }
            }
        }

        viewModel.userInfo.observe(
            viewLifecycleOwner,
            FunctionObserver {
                // LiveData hands the latest value to a new observer, so a recreated view refills
                // its header without waiting for a new fetch.
                binding?.avatar?.loadWhenAttached(
                    it.faceImage, false, true,
                )

                binding?.nickname?.text = it.nickName
            }
        )
        uid?.let {
            viewModel.userId = it
            // The request runs in the activity-scoped view model's scope, so it is not cancelled
            // when this fragment's view is destroyed.
            viewModel.viewModelScope.launch {
                val userId = viewModel.userId ?: return@launch
                val result = UserRepository.getInstance().getUserInfo(
                    userId
                )
                if (result is ApiSuccess) {
                    // postValue delivers the result on the main thread, whichever thread the
                    // coroutine is on.
                    viewModel.mutableUserInfo.postValue(result.data)
                } else {
                    ErrorLogger.logFailure(
                        result,
                        result,
                        "getUserInfo failed ",
                        TAG
                    )
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        GiftWeldaNexBinding.inflate(inflater, group, false)

    companion object {
        private const val TAG = "GiftWeldaNexViewModel"
    }
}
