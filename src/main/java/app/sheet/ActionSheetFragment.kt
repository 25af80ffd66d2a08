package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ActionSheetBinding
import app.profile.adapters.ProfileClickAction
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener

/**
 * Sheet with two options: upload a background and delete the current one.
 *
 * The delete option and its divider are only shown when the "arg_has_cur_bg" argument is true.
 */
class ActionSheetFragment : BaseBindingFragment<ActionSheetBinding>() {
    var onUploadClick: ProfileClickAction? = null
    var onDeleteClick: ProfileClickAction? = null
    private val dimAmount = 0.3f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActionSheetBinding {
        return ActionSheetBinding.inflate(inflater, container, false)
    }

    override fun getDimAmount() = dimAmount

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key counts as no current background, so delete stays
        // hidden.
        val hasCurBg = arguments?.getBoolean("arg_has_cur_bg") ?: false
        binding?.let { binding ->
            binding.tvDelete.visibility = if (hasCurBg) View.VISIBLE else View.GONE
            binding.dividerDelete.visibility = if (hasCurBg) View.VISIBLE else View.GONE
            // Mode 0 selects delete and mode 1 selects upload in ClickListener2.
            binding.tvDelete.setOnSafeClickListener(ClickListener2(this, 0))
            binding.llUpload.setOnSafeClickListener(ClickListener2(this, 1))
        }
    }
}
