package app.family.credit

import android.view.View
import com.telvilia.vgo.module.family.detail.credit.FamilyCreditRewardAdapter

/**
 * Kind 0 reports a selection, any other kind a click, for the given position.
 */
class RewardItemClickCallback(
    val adapter: CreditRewardAdapter,
    val position: Int,
    val kind: Int,
) : kotlin.jvm.functions.Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                (adapter.callback as FamilyCreditRewardAdapter.OnItemClickListener?)?.onItemSelected(position)
            }
            else -> {
                (adapter.callback as FamilyCreditRewardAdapter.OnItemClickListener?)?.onItemClick(position)
            }
        }
    }
}
