/*
 * Click handler tied to one adapter position: kind 0 reports it to the adapter's
 * OnItemClickListener as a selection, any other kind as a click; a null callback does nothing.
 */
package app.family.credit

import android.view.View
import com.telvilia.vgo.module.family.detail.credit.OnItemClickListener

class RewardItemClickCallback(
    val adapter: MultiTypeAdapter,
    val position: Int,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                (adapter.callback as OnItemClickListener?)?.onItemSelected(position)
            }
            else -> {
                (adapter.callback as OnItemClickListener?)?.onItemClick(position)
            }
        }
    }
}
