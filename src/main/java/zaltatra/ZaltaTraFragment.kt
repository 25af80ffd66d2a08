/*
 * Shows the new-user reception screen: a task list in a RecyclerView fed by the activity-scoped
 * SpecialGiftViewModel, a DailyTaskFragment in the task container, and an end-time line and banner
 * from the banner result. onViewCreated wires the adapter and reward callback and registers both
 * observers before calling load. onDestroyView cancels each job held in the adapter's jobs map
 * when the view goes away.
 */
package zaltatra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.security.ChatRoomAppHolder
import app.task.ui.DailyTaskFragment
import app.ui.dialog.BaseBindingFragment
import databinding.NewUserReceptionBinding
import app.util2.TimeUtils
import com.telvilia.vgo.R
import room.search.MedalMountAdapter
import app.view.setOnSafeClickListener

class ZaltaTraFragment : BaseBindingFragment<NewUserReceptionBinding>() {

    override val dimAlpha: Float = 0.7f

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): NewUserReceptionBinding =
        NewUserReceptionBinding.inflate(inflater, group, false)

    private val adapter: MedalMountAdapter = MedalMountAdapter()

    /**
     * Scoped to the activity, so the same instance and its LiveData are shared with other
     * fragments of that activity and outlive this view.
     */
    private val viewModel: SpecialGiftViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.jobs.forEach {
            it.value.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
        adapter.rewardCallback = viewModel::receiveReward
        // Requires the chat room app interface to be initialized
        ChatRoomAppHolder.chatRoomAppInterface
        val fragment = DailyTaskFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.task_container, fragment)
            .commit()
        viewModel.taskResultLiveData.observe(viewLifecycleOwner) { resp ->
            val tasks = resp?.receptionTaskInfos ?: emptyList()
            adapter.tasks.clear()
            adapter.tasks.addAll(tasks)
            adapter.refresh()
        }
        viewModel.bannerResultLiveData.observe(viewLifecycleOwner) { banner ->
            binding?.apply {
                tvEndTime.text = getString(
                    R.string.text_new_user_reception_end_time,
                    TimeUtils.formatDateTimeSeconds(banner.newUserEndTimestamp)
                )
                val url = banner.activityBannerUrl
                // With no banner URL the banner is hidden; it is shown again when a later banner
                // carries a URL.
                if (url == null) {
                    ivBanner.visibility = View.GONE
                } else {
                    ivBanner.visibility = View.VISIBLE
                    ivBanner.loadRounded(banner.activityBannerUrl)
                    ivBanner.setOnSafeClickListener { }
                }
            }
        }
        viewModel.load()
    }
}
