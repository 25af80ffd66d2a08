/*
 * Serves three PkCreateDialog callbacks chosen by kind: 0 handles the start click, 1 opens the
 * duration popup, and any other value observes the view model's message. Every branch reads or
 * writes the owner's fields (viewModel.request, loadingDialog, popup, minuteOptions, binding).
 */
package pk

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.ui.base.ResultCallback
import popup.PopupListener as MultiUserPopupCallback
import app.log.LogUtil
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import color.ColorUtil
import app.ui.dialog.LoadingDialog
import chatroom.pk.preparePk
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingResult
import kotlinx.coroutines.launch
import timepopup.PkTimeItem
import timepopup.TimeAdapter
import ui.ChatLogHelper
import java.util.Locale

class PkDialogCallbacks(
    private val owner: PkCreateDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * value is read only by the message branch; the click kinds ignore it.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = owner.viewModel.request
                // With no duration chosen yet, the start click does nothing.
                if (item != null) {
                    // Show the loading dialog, then start the PK with the selected duration.
                    if (owner.isAdded && !owner.isStateSaved) {
                        val current = owner.loadingDialog
                        // A loading dialog that is already showing is not shown again.
                        if (current == null || !current.isAdded) {
                            val fragmentManager = owner.childFragmentManager
                            if (owner.loadingDialog == null) {
                                owner.loadingDialog = LoadingDialog()
                            }
                            if (!fragmentManager.isStateSaved) {
                                owner.loadingDialog?.show(fragmentManager, null)
                            }
                        } else {
                            LogUtil.info("PKCreateDialog", "showLoadingDialog but cannot show")
                        }
                    } else {
                        LogUtil.info("PKCreateDialog", "showLoadingDialog but cannot show")
                    }
                    val viewModel = owner.viewModel
                    val callback = ResultCallback(owner, 6, item)
                    // viewModelScope is cancelled when the activity-scoped view model is cleared,
                    // not when this dialog closes.
                    viewModel.viewModelScope.launch {
                        viewModel.preparePk(item.minutes, callback)
                    }
                }
            }
            1 -> {
                val binding = owner.binding
                if (binding != null) {
                    val anchor = binding.second as View
                    val context = owner.requireContext()
                    val adapter = TimeAdapter(context)
                    // The adapter gets the options as they are now; later updates do not reach a
                    // popup that is already open.
                    adapter.items = owner.minuteOptions
                    adapter.notifyDataSetChanged()
                    // Kind 0 sends the chosen item back to the owner and dismisses owner.popup.
                    val listener = FeeOptionAdapter(adapter, 0, owner)
                    val popup = QMUIPopups.listPopup(
                        owner.context,
                        ChatLogHelper.getViewDimenPixelSize(2131165775, anchor),
                        ChatLogHelper.getViewDimenPixelSize(2131165776, anchor),
                        adapter,
                        listener
                    )
                    popup.arrow(false)
                    popup.preferredDirection(1)
                    popup.bgColor(android.R.color.transparent)
                    popup.borderColor(android.R.color.transparent)
                    popup.skinManager(ColorUtil.skinManager(owner.context))
                    popup.onDismiss(MultiUserPopupCallback())
                    popup.show(anchor)
                    // Stored so FeeOptionAdapter can dismiss the popup after a choice.
                    owner.popup = popup
                }
            }
            else -> {
                // The message must be a RoomPkSettingResult, or this cast throws.
                val result = value as RoomPkSettingResult
                val temp = ArrayList<PkTimeItem>()
                val options = result.minuteOptions
                if (options != null) {
                    for (m in options) {
                        // Each option becomes one PkTimeItem, so option 10 gives PkTimeItem(10).
                        temp.add(PkTimeItem(m.toInt()))
                    }
                }
                // The whole list is replaced, so no earlier options remain.
                owner.minuteOptions = temp
                val binding2 = owner.binding
                if (binding2 != null) {
                    val tvTitle = binding2.fourth as TextView
                    tvTitle.text = String.format(owner.getString(2131887521), result.pkTotalScoreThreshold)
                }
                val binding3 = owner.binding
                if (binding3 != null) {
                    val tvWinRate = binding3.seventh as TextView
                    // winningRate is divided by 100, so 6543 is shown as "65.4%"; Locale.US keeps
                    // the decimal point a dot.
                    tvWinRate.text = String.format(Locale.US, "%.1f%%", result.winningRate / 100f)
                }
                val binding4 = owner.binding
                if (binding4 != null) {
                    (binding4.fifth as TextView).text = result.totalPkCount.toString()
                }
            }
        }
    }
}
