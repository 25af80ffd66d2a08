/*
 * Shows reward prices in a three-column grid and family and user tasks in two lists, all filled
 * from ProfileViewModel. onViewCreated observes vm.loading and vm.error through
 * PointsResultCallback kinds 0 and 1, which cast the posted values to the reward-price and
 * team-point results. It then asks the view model to refresh and attaches the adapters to their
 * lists.
 */
package app.family.credit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.binding2.CreditRewardBinding
import app.calculator.ObserverFunctionAdapter
import app.chatroom.calculator.TaggedCallback
import app.room.adapter2.RoomTaskAdapter
import app.ui.base.BaseFragmentV1
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import com.telvilia.widget.widget.layoutmanager.NoScrollLinearLayoutManager

class CreditRewardFragment : BaseFragmentV1<CreditRewardBinding>() {
    val vm by viewModels<ProfileViewModel>()

    /**
     * The three adapters are created with the fragment, before any view exists, so
     * PointsResultCallback can fill them whenever a result arrives; they are attached to the lists
     * only in onViewCreated.
     */
    val rewardAdapter = MultiTypeAdapter(0)
    val familyTaskAdapter = RoomTaskAdapter()
    val userTaskAdapter = RoomTaskAdapter()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CreditRewardBinding {
        return CreditRewardBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both leave the top bar shown.
        val showTopBar = arguments?.getBoolean("showTopBar", true) ?: true
        binding?.topBar?.visibility = if (showTopBar) View.VISIBLE else View.GONE
        vm.loading.observe(viewLifecycleOwner, ObserverFunctionAdapter(26, PointsResultCallback(this, 0)))
        vm.error.observe(viewLifecycleOwner, ObserverFunctionAdapter(26, PointsResultCallback(this, 1)))
        vm.refresh()

        binding?.rewardList?.run {
            adapter = rewardAdapter
            // Three columns: seven rewards lay out as rows of 3, 3 and 1.
            layoutManager = NoScrollGridLayoutManager(context, 3)
        }
        binding?.familyTaskList?.run {
            adapter = familyTaskAdapter
            layoutManager = NoScrollLinearLayoutManager(context)
        }
        binding?.userTaskList?.run {
            adapter = userTaskAdapter
            layoutManager = NoScrollLinearLayoutManager(context)
        }

        rewardAdapter.callback = TaggedCallback(10, this)
    }
}
