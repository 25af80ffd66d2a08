/*
 * Handles one LiveData or result value, choosing by kind. Kind 0 loads reward prices into the
 * fragment's reward adapter. Kind 1 writes the three point totals and replaces both task lists.
 * Any other kind dismisses the activity's loading dialog and posts the exchange result to the main
 * thread through SwitchRunnable with tag 12. The value must match the type cast for its kind, or
 * the cast throws.
 */
package app.family.credit

import android.os.Handler
import android.os.Looper
import app.threading.HandlerThreads
import app.dispatch2.SwitchRunnable
import app.ui.base.BaseActivity
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardResult
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult

class PointsResultCallback(
    val fragment: CreditRewardFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val f = fragment
                val result  = it as FamilyDailyActivityPointResult
                val c = result.rewardItemPrices
                // A null or empty price list leaves the items already shown in place instead of
                // clearing them.
                if (!c.isNullOrEmpty()) {
                    f.rewardAdapter.setItems(c)
                }
            }
            1 -> {
                val f = fragment
                val result  = it as GetFamilyTeamPointAndTaskResult
                // With no binding the totals are skipped, but the task adapters below are still
                // updated.
                f.binding?.apply {
                    totalPointText.text = result.totalPoint.toString()
                    familyPointText.text = result.familyPoint.toString()
                    userPointText.text = result.userPoint.toString()
                }
                val familyTaskPoint = result.familyTaskPoint
                // As with prices, an empty or null task list keeps the previous rows.
                if (!familyTaskPoint.isNullOrEmpty()) {
                    f.familyTaskAdapter.replaceItems(familyTaskPoint)
                }
                val userTaskPoint = result.userTaskPoint
                if (!userTaskPoint.isNullOrEmpty()) {
                    f.userTaskAdapter.replaceItems(userTaskPoint)
                }
            }
            else -> {
                val f = fragment
                // The nullable cast lets a null result still dismiss the loading dialog; only a
                // non-null result is posted.
                val result  = it as ExchangeFamilyPointRewardResult?
                (f.activity as? BaseActivity)?.dismissLoading()
                result?.let {
                    val handler: Handler
                    // Lazily creates the shared main-thread handler
                    synchronized(HandlerThreads::class.java) {
                        // The handler is created once under the class lock and reused by every
                        // later caller.
                        if (HandlerThreads.mainHandler == null) {
                            HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                        }
                        handler = HandlerThreads.mainHandler!!
                    }
                    handler.post(SwitchRunnable(f, 12, it))
                }
                Unit
            }
        }
    }
}
