/*
 * Acts as one observer type for the credit page's three streams. requestCode picks how the untyped
 * value is cast and where it is applied in FamilyCreditFragment. Implementing Observer lets
 * LiveData call it, and onChanged simply forwards to invoke.
 */
package family.profile

import app.threading.HandlerThreads
import app.ui.base.BaseActivity
import app.dispatch2.SwitchRunnable
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardResult
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult

// 0: daily activity points, 1: team points and tasks, any other code: reward exchange result
class PointResultCallback(
    private val fragment: FamilyCreditFragment,
    private val requestCode: Int,
) : Function1<Any?, Unit>, androidx.lifecycle.Observer<Any?> {

    /** Observing the credit page's data delivers each value to [invoke]. */
    override fun onChanged(value: Any?) {
        invoke(value)
    }

    override fun invoke(data: Any?) {
        when (requestCode) {
            0 -> {
                // Codes 0 and 1 require a non-null value of the expected type; anything else
                // throws at the cast.
                val rewardsItem = data as FamilyDailyActivityPointResult
                val items = rewardsItem.rewardItemPrices
                // A null or empty list leaves the grid's previous items in place instead of
                // clearing them.
                if (items.isNullOrEmpty().not()) {
                    fragment.rewardAdapter.setItems(rewardsItem.rewardItemPrices!!)
                }
            }

            1 -> {
                val result = data as GetFamilyTeamPointAndTaskResult
                // When the binding is gone, the point texts are skipped, but the task lists below
                // are still updated.
                fragment.binding?.apply {
                    totalPointText.text = result.totalPoint.toString()
                    familyPointText.text = result.familyPoint.toString()
                    userPointText.text = result.userPoint.toString()
                }
                // A null or empty list keeps the current tasks, as in the reward case.
                if (result.familyTaskPoint.isNullOrEmpty().not()) {
                    fragment.familyTaskAdapter.replaceItems(result.familyTaskPoint!!)
                }
                if (result.userTaskPoint.isNullOrEmpty().not()) {
                    fragment.userTaskAdapter.replaceItems(result.userTaskPoint!!)
                }
            }

            else -> {
                val result = data as ExchangeFamilyPointRewardResult?
                val activity = fragment.activity as? BaseActivity
                // The loading dialog is dismissed even when the result is null, so a failed
                // exchange still ends it.
                activity?.dismissLoading()
                if (result != null) {
                    // Posted to the main handler, so it runs on a later turn of the main loop
                    // rather than inside this observer call.
                    HandlerThreads.getMainHandler().post(SwitchRunnable(fragment, 12, result))
                }
            }
        }
    }
}
