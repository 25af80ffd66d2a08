/*
 * Shows the family check-in screen. It observes the check-in info from the activity-scoped
 * `FamilyViewModel`, requests it, and passes each result to a `CheckInResultTask` posted on the
 * main handler. Tapping the reward button disables it, starts the frame animation and sends the
 * check-in with a `CallbackDispatcher`. The `hideTaskRewardEntry` argument hides the credit entry
 * and restyles the title.
 */
package app.family.checkin

import app.family.viewmodel.checkInFamily
import app.family.viewmodel.fetchFamilyCheckInInfo
import listeners.CallbackDispatcher
import app.adapter3.FunctionObserver
import app.alphabet.MultiTypeAdapter
import app.ui.base.BaseFragmentV1
import app.family.task.CheckInResultTask
import app.family.viewmodel.FamilyViewModel
import app.threading.HandlerThreads
import app.binding2.FragmentCheckInBinding
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.credit.FamilyCreditActivity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

class CheckInFragment :
    BaseFragmentV1<FragmentCheckInBinding>() {
    override fun shouldFitSystemWindow(): Boolean {
        return false
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this model and its
     * cached check-in data.
     */
    val viewModel: FamilyViewModel by activityViewModels()
    val adapter = MultiTypeAdapter(11)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCheckInBinding {
        return FragmentCheckInBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // checkin info
        viewModel.checkInInfoLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { getActivityCheckInInfoResult ->
                binding?.btnGetReward?.visibility = View.VISIBLE
                // Results from the observer are passed with `isRequest` false, and the result may
                // be null.
                showCheckInInfo(getActivityCheckInInfoResult, false)
            },
        )
        // The answer arrives through the observer above, which is bound to the view lifecycle and
        // so stops when the view is destroyed.
        viewModel.fetchFamilyCheckInInfo()

        val args = arguments
        // A missing bundle or missing key counts as false, which keeps the entry visible.
        if (args != null && args.getBoolean("hideTaskRewardEntry")) {
            binding?.rlTaskBg?.background = null
            binding?.tvTitle?.setTextColor(resources.getColor(R.color.color_E7E7EC))
            binding?.llTaskReward?.visibility = View.GONE
        }

        binding?.rvTasks?.adapter = adapter
        binding?.rvTasks?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // If the fragment is detached, `context` is null and nothing opens.
        binding?.llTaskReward?.setOnSafeClickListener {
            context?.let { it2 -> FamilyCreditActivity.startActivity(it2) }
        }
        // The button is made unclickable before the request so repeated taps send no extra
        // check-ins; the button itself goes to the dispatcher with code 25.
        binding?.btnGetReward?.setOnSafeClickListener { btn ->
            btn.setClickable(false)
            binding?.ivAnimation?.visibility = View.VISIBLE
            (binding?.ivAnimation?.background as? AnimationDrawable)?.start()
            viewModel.checkInFamily(CallbackDispatcher(this, 25, btn))
        }
    }

    /**
     * The work is posted instead of run inline, so this may be called from any thread, and the
     * result is applied on a later main-loop pass.
     */
    fun showCheckInInfo(
        getActivityCheckInInfoResult: GetActivityCheckInInfoResult?,
        isRequest: Boolean,
    ) {
        val handler =
            synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }
        handler.post(CheckInResultTask(getActivityCheckInInfoResult, this, isRequest))
    }
}
