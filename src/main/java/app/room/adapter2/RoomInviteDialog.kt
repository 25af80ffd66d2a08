package app.room.adapter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import accountui.PasswordVisibilityListener
import app.ui.base.BaseDialogFragment
import invite.RoomViewModel
import app.rennefen.MenuClickListener
import app.ui.binding.RecommendListFetch

/**
 * The room invitation's "do not remind me" check: the choice is kept on the dialog's view model
 * ([RoomViewModel.checked]) and recolours its label (PasswordVisibilityListener's last kind, and
 * MenuClickListener kind 16 for a tap on the row, which knows it as RecommendListDialog).
 */
class RoomInviteDialog : BaseDialogFragment<RecommendListFetch>() {

    private val inviteViewModel: RoomViewModel by viewModels()

    fun getViewModel(): RoomViewModel = inviteViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecommendListFetch {
        return RecommendListFetch.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.checkBox.isChecked = inviteViewModel.checked
        binding.checkBox.setOnCheckedChangeListener(PasswordVisibilityListener(6, this))
        // A tap anywhere on the row toggles the check (MenuClickListener kind 16).
        binding.llCheck.setOnClickListener(MenuClickListener(binding, 16, this))
    }
}
