/*
 * Dialog shown after a check-in. For a family check-in with no `imageUrl`, it shows the checked
 * mark and text; in every other case, it shows the reward image loaded from `imageUrl`. `imageUrl`
 * is read in `onViewCreated`, so it must be set before the view is created. The button's click
 * goes to a `ClickCallback` with code 26.
 */
package app.family.checkin

import app.dispatch.CallbackDispatcher as ClickCallback
import app.ui.binding.CheckInRewardDialogBinding
import app.view.setOnSafeClickListener
import androidx.fragment.app.DialogFragment
import com.telvilia.vgo.R
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class CheckInRewardDialog : DialogFragment() {
    var binding: CheckInRewardDialogBinding? = null
    var imageUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CheckInRewardDialogBinding.inflate(LayoutInflater.from(context), container, false)
        isCancelable = true
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setWindowAnimations(R.style.CenterDialogAnimation)
        // Back can still cancel the dialog because it is cancelable, but a touch outside it does
        // not.
        dialog?.setCanceledOnTouchOutside(false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means code after the view is gone sees null, which the
        // `binding?.let` below tolerates.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding?.let {
            // A missing argument or key counts as false, so the reward branch runs.
            val familyCheckIn = arguments?.getBoolean("family_check", false) == true
            val tvChecked = it.tvChecked
            val ivCheck = it.ivCheck
            val tvReward = it.tvReward
            val ivReward = it.ivReward
            if (familyCheckIn && imageUrl == null) {
                tvReward.visibility = View.GONE
                ivReward.visibility = View.GONE
                ivCheck.visibility = View.VISIBLE
                tvChecked.visibility = View.VISIBLE
            } else {
                tvReward.visibility = View.VISIBLE
                ivReward.visibility = View.VISIBLE
                ivCheck.visibility = View.GONE
                tvChecked.visibility = View.GONE
                ivReward.setImageURI(imageUrl)
            }
            it.btnGet.setOnSafeClickListener(ClickCallback(26, this))
        }
    }

    /** Closes this dialog; allowed after the host has saved its state. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
