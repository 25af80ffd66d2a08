/*
 * Builds the family screen's bottom-sheet menu, whose entries depend on menuType, and handles taps
 * on them. addItems adds the rows and records each row's key in actionKeys in the same order, so a
 * row's adapter position equals its key's index. MultiScrollListener relies on this to find the
 * approve-center row and badge it when badgeCount is positive. Taps go through host's target,
 * which is cast to FamilyActivity, to open a web page or a leave confirmation. Every handled tap
 * then dismisses the sheet.
 */
package app.room.ui

import app.misc.CallbackDispatcher
import app.config.UrlConfig
import app.dialog.DialogBuilderBase
import app.diff.ListenerAdapter
import app.webcache.WebBrowseLauncher
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.module.family.detail.FamilyActivity
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import login2.CaptchaResultCallback
import com.telvilia.vgo.R

class FamilyMenuSheet(
    context: Context, val menuType: Int, val badgeCount: Int
) : DialogBuilderBase(context) {

    /**
     * Keys in row order; kind 0 of MultiScrollListener reads this to map an adapter position back
     * to an action.
     */
    val actionKeys = ArrayList<String>()

    /**
     * When null, the edit, approve and leave taps only dismiss the sheet and nothing is opened.
     */
    var host: CaptchaResultCallback? = null

    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        // Cleared first so that rebuilding the sheet does not append duplicate keys and shift the
        // key-to-position mapping.
        actionKeys.clear()
        // Any menuType other than 1, 2 or 10 adds no rows and leaves actionKeys empty.
        when(menuType) {
            1 -> {
                builder.addItem(context.getString(R.string.family_info_label_family_edit), "edit")
                builder.addItem(context.getString(R.string.family_info_label_apply_manage), "approveCenter")
                actionKeys.add("edit")
                actionKeys.add("approveCenter")
            }

            2 -> {
                builder.addItem(context.getString(R.string.family_info_label_apply_manage), "approveCenter")
                builder.addItem(context.getString(R.string.family_info_label_leave_family), "leave")
                actionKeys.add("approveCenter")
                actionKeys.add("leave")
            }

            10 -> {
                builder.addItem(context.getString(R.string.family_info_label_leave_family), "leave")
                actionKeys.add("leave")
            }
        }
    }

    override fun onItemClick(key: String?): Boolean {
        when (key) {
            "edit" -> {
                host?.let { h ->
                    val url = UrlConfig.cFamilyInfo
                    // The cast throws ClassCastException if the host's target is not a
                    // FamilyActivity, and the same holds in every branch below.
                    val activity = h.target as FamilyActivity
                    WebBrowseLauncher.open(BIZ_ID_FAMILY, activity, url)
                }
                dismiss()
                return true
            }

            "approveCenter" -> {
                host?.let { h ->
                    val url = UrlConfig.cFamilyAudit
                    val activity = h.target as FamilyActivity
                    WebBrowseLauncher.open(BIZ_ID_FAMILY, activity, url)
                }
                dismiss()
                return true
            }

            "leave" -> {
                host?.let { h ->
                    val activity = h.target as FamilyActivity
                    val message: CharSequence = activity.getString(
                        R.string.family_leave
                    )
                    // The rule text's placeholder is filled with the literal "24" before it is
                    // coloured.
                    val ruleText = activity.getString(R.string.family_leave_rule).format("24")
                    val spannable = SpannableString(ruleText)
                    // The span covers the whole rule text, so all of it is drawn red, while the
                    // message above keeps its default colour.
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF1F1F")),
                        0, spannable.length, 0
                    )
                    // The dialog body is the plain message, a blank line, then the red rule.
                    // concat keeps the span intact.
                    val sequence = TextUtils.concat(message, "\n\n", spannable)
                    QMUIDialog.MessageDialogBuilder(activity).apply {
                        addAction(0,
                            R.string.exit_family, 2,
                            ListenerAdapter(14, activity)
                        )
                        setMessage(sequence)
                        addAction(0,
                            R.string.continue_to_lie_down, 0,
                            CallbackDispatcher(4)
                        )
                        create().show()
                    }
                    Unit
                }
                dismiss()
                return true
            }
        }
        // Keys not handled above return false and do not dismiss the sheet.
        return false
    }

    override fun onSheetCreated(bottomSheet: QMUIBottomSheet) {
        super.onSheetCreated(bottomSheet)
        // The badge listener is attached only when there is something to count, so a zero or
        // negative count adds no badge.
        if (badgeCount > 0) {
            bottomSheet.rootView.let { vg ->
                for (child in vg.children) {
                    if (child is RecyclerView) {
                        // Kind 0 with this sheet as owner makes the listener place the count on
                        // the approve-center row.
                        child.addOnScrollListener(MultiScrollListener(child, 0, this@FamilyMenuSheet))
                    }
                }
            }
        }
    }

    companion object {

        private const val BIZ_ID_FAMILY = 12
    }
}
