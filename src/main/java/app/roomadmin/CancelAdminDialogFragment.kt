/*
 * Shows a confirmation dialog for removing a room admin or super admin, using the avatar and tag
 * arguments. Confirming runs onConfirmListener and closes the dialog, while cancelling only closes
 * it. A checkbox marks the removal for today; if it is checked at dismissal, the current day is
 * saved as a yyyy_MM_dd string under cancel_admin_day_str, whichever button closed the dialog.
 */
package app.roomadmin

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.h_2
import app.ui.base.BaseDialogFragment
import app.ui.binding.CancelAdminBinding
import app.util2.AppPreferences
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CancelAdminDialogFragment : BaseDialogFragment<CancelAdminBinding>() {

    override fun getWidthRatio(): Float? = 0.8f
    var avatarUrl: String? = ""
    var onConfirmListener: (() -> Unit)? = null
    var cancelAdminToday: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Shift the dialog up by 30dp
        val params = dialog?.window?.attributes
        if (params != null) {
            val dp = 30f
            val result: Int = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, dp, 0.5f).toInt()
            // A smaller y offset places the window higher.
            params.y -= result
        }
        dialog?.window?.attributes = params
        return v
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): CancelAdminBinding {
        return CancelAdminBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments leave avatarUrl null, replacing its empty default.
        avatarUrl = arguments?.getString("avatar", null)
        val nickname = arguments?.getString("nickname", null)
        binding?.apply {
            avatar.loadWhenAttached(avatarUrl, false, true)

            val tag = arguments?.getString("tag", null)
            // Only the exact tag delSuperAdmin picks the super-admin title; any other or absent
            // tag gets the plain title.
            if (tag == "delSuperAdmin") {
                tvTitle.setText(R.string.cancel_admin_super)
            } else {
                tvTitle.setText(R.string.cancel_admin)
            }

            clickArea.isSelected = false
            // Because the checkbox listener mirrors its state into clickArea.isSelected, tapping
            // the area can only check the box; unchecking takes a tap on the checkbox itself.
            clickArea.setOnClickListener {
                if (!it.isSelected) {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                clickArea.isSelected = isChecked
                cancelAdminToday = isChecked
            }

            tvCancel.setOnSafeClickListener {
                dismiss()
            }
            tvOk.setOnSafeClickListener {
                // The listener runs before dismissal, and a null listener still closes the dialog.
                onConfirmListener?.invoke()
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (cancelAdminToday) {
            // instance!! throws if the preferences singleton has not been set.
            AppPreferences.instance!!.putString(
                "cancel_admin_day_str",
                SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())
            )
        }
    }

}
