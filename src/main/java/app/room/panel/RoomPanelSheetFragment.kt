/*
 * A bottom dialog sheet whose height ratios come from the overridden properties and whose image
 * view closes it.
 */
package app.room.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ui.binding.IconCardBinding
import app.view.setOnSafeClickListener

class RoomPanelSheetFragment : BaseDialogFragment<IconCardBinding>() {
    override val initialHeightRatio: Float = 0.728f
    override val expandedHeightRatio: Float = 0.834f
    override val collapsedHeightRatio: Float = 0.0f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): IconCardBinding = IconCardBinding.inflate(inflater, container, false)

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // If binding is null at this point, the close action is never attached.
        binding?.let {
            it.imageView.setOnSafeClickListener {
                dismiss()
            }
        }
    }
}
