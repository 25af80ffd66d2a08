/*
 * Sets up the family credit page, which has a reward grid and two task lists. It registers one
 * PointResultCallback per view-model stream, with codes 0, 1 and 2. These callbacks write into
 * this fragment's adapters and binding. It then asks for the daily activity data. Finally, it
 * turns taps on the first two rewards into exchange requests, each shown with a loading dialog
 * that the code-2 callback dismisses.
 */
package family.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding2.FamilyCreditBinding
import app.family.credit.ProfileViewModel as FamilyCreditViewModel
import app.family.credit.MultiTypeAdapter
import app.room.adapter2.RoomTaskAdapter as TaskInfoAdapter
import app.ui.base.BaseActivity
import app.ui.base.BaseFragmentV1
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import com.telvilia.widget.widget.layoutmanager.NoScrollLinearLayoutManager

class FamilyCreditFragment : BaseFragmentV1<FamilyCreditBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so each FamilyCreditFragment gets its own instance
     * and doesn't share it with the profile screen's FamilyViewModel.
     */
    private val viewModel: FamilyCreditViewModel by viewModels()

    /** The screen's view model (the family's points, tasks and reward exchanges). */
    fun requireViewModel(): FamilyCreditViewModel = viewModel

    /**
     * Public because PointResultCallback fills these adapters from outside the fragment.
     */
    val rewardAdapter = MultiTypeAdapter(0)
    val familyTaskAdapter = TaskInfoAdapter()
    val userTaskAdapter = TaskInfoAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner detaches these observers when the view is destroyed, so a recreated
        // view registers fresh ones without duplicates.
        viewModel.dailyActivityPointResultLiveData
            .observe(viewLifecycleOwner, PointResultCallback(this, 0))
        viewModel.pointAndTaskResultLiveData.observe(
            viewLifecycleOwner,
            PointResultCallback(this, 1))
        viewModel.getFamilyDailyActivity()
        // An exchange's answer ends the loading shown for it (PointResultCallback's third case).
        viewModel.exchangeResultLiveData.observe(viewLifecycleOwner, PointResultCallback(this, 2))

        // If binding is null, the lists are never attached, but the observers above still write
        // into the adapters.
        binding?.rewardRecyclerView?.apply {
            rewardAdapter.inEditMode = true
            adapter = rewardAdapter
            layoutManager = NoScrollGridLayoutManager(context, 3)
        }
        binding?.familyTaskRecyclerView?.apply {
            familyTaskAdapter.dark = true
            adapter = familyTaskAdapter
            layoutManager = NoScrollLinearLayoutManager(context)
        }
        binding?.userTaskRecyclerView?.apply {
            userTaskAdapter.dark = true
            adapter = userTaskAdapter
            layoutManager = NoScrollLinearLayoutManager(context)
        }

        // Only indexes 0 and 1 react, mapping to exchange ids 1 and 2; a tap on any other index
        // does nothing.
        rewardAdapter.setOnItemClickCallback { index: Int ->
            when (index) {
                0 -> {
                    // The loading dialog appears only when the host is a BaseActivity, the same
                    // type PointResultCallback checks before dismissing it.
                    activity?.takeIf { it is BaseActivity }?.apply { (this as BaseActivity).showLoadingDialog() }
                    viewModel.exchangeFamilyPointReward(1)
                }

                1 -> {
                    activity?.takeIf { it is BaseActivity }?.apply { (this as BaseActivity).showLoadingDialog() }
                    viewModel.exchangeFamilyPointReward(2)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FamilyCreditBinding =
        FamilyCreditBinding.inflate(inflater, parent, false)
}
