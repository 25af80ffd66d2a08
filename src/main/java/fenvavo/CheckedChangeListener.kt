/*
 * One checkbox listener is shared by three dialogs, and the type chosen at construction picks
 * which one. It copies the checked state into a flag on the owning dialog and into the selected
 * state of one view in that dialog's binding, so the highlight follows the checkbox.
 */
package fenvavo

import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogFragment
import app.chat.binding.ChatItemBinding
import app.ui.binding.CancelAdminBinding
import databinding.GiftWindowBinding
import app.dialog.FollowConfirmDialog
import app.roomadmin.CancelAdminDialogFragment

class CheckedChangeListener(
    private val owner: BaseDialogFragment<*>,
    private val binding: ViewBinding,
    private val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Owner and binding are cast to the concrete types for this type, so a mismatched pair
        // throws ClassCastException. Type 0 is the gift window, 1 is the follow confirmation, and
        // any other value is the cancel-admin dialog.
        when (type) {
            0 -> {
                (owner as GiftWindowDialog).apply {
                    checkboxChecked = isChecked
                    (this@CheckedChangeListener.binding as GiftWindowBinding).toggleArea.isSelected = isChecked
                }
            }

            1 -> {
                (owner as FollowConfirmDialog).apply {
                    shouldRecordCancel = isChecked
                    (this@CheckedChangeListener.binding as ChatItemBinding).emptyView.isSelected = isChecked
                }
            }

            else -> {
                (owner as CancelAdminDialogFragment).apply {
                    cancelAdminToday = isChecked
                    (this@CheckedChangeListener.binding as CancelAdminBinding).clickArea.isSelected = isChecked
                }
            }
        }
    }
}
