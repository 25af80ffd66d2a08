/*
 * Dialog where the user picks one of three choices to accept the finger-guessing challenge
 * described by pkInfo. The caller must set pkInfo before the view is created, because a null value
 * makes the dialog show a toast and close at once. The opponent from pkInfo and the current user
 * are shown side by side. The view's selected state keeps exactly one choice marked. The accept
 * button passes pkInfo and the choice number (1 to 3) to the activity-scoped
 * FingerGuessingViewModel and then dismisses the dialog.
 */
package app.jallavio

import android.graphics.Color
import app.jallavio.FingerData as RoomSwitchRequest
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.login.LocalUserRepository
import app.ui.base.BaseDialogFragment
import app.ui.binding.FragmentJallaVioChoiceBinding
import app.util2.AppUtils
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener

class JallaVioChoiceDialog : BaseDialogFragment<FragmentJallaVioChoiceBinding>() {

    /**
     * The view model is scoped to the hosting activity, so acceptPk reaches the instance that the
     * activity and its other fragments share.
     */
    private val viewModel by activityViewModels<FingerGuessingViewModel>()

    var pkInfo: RoomSwitchRequest? = null

    override fun getWidthRatio(): Float? = 0.9f

    /**
     * Checks the choices in order and returns 1, 2 or 3 for the selected one. With nothing
     * selected it posts a toast as a side effect and returns 0.
     */
    fun getSelectedChoice(): Int {
        return when {
            binding?.ivFirstChoice?.isSelected == true -> 1
            binding?.ivSecondChoice?.isSelected == true -> 2
            binding?.ivThirdChoice?.isSelected == true -> 3
            else -> {
                AppUtils.postShortToastRes(R.string.select_cannot_be_empty)
                0
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window gets a dim backdrop, and its decor view is made transparent so that only the
        // dialog content covers it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#4c000000")))
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJallaVioChoiceBinding {
        return FragmentJallaVioChoiceBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (pkInfo == null) {
            AppUtils.postShortToastRes(R.string.finger_opponent_gone)
            dismiss()
            return
        }
        binding?.let { binding ->
            binding.ivFirstChoice.setOnClickListener { selectChoice(it) }
            binding.ivSecondChoice.setOnClickListener { selectChoice(it) }
            binding.ivThirdChoice.setOnClickListener { selectChoice(it) }
            binding.tvPk.setOnSafeClickListener(::acceptPk)

            pkInfo?.let {
                binding.opponentAvatar.loadWhenAttached(it.faceImage, false, true)
                binding.opponentName.text = it.nickName
                binding.opponentId.text = "ID: ${it.shortId}"
                binding.vivGift.setImageURI(it.giftIconUrl)
            }
            // If there is no current user, the user's own side keeps whatever the layout defines.
            LocalUserRepository.currentUser?.let {
                binding.myAvatar.loadWhenAttached(it.faceImage, false, true)
                binding.myName.text = it.nickName
                binding.myId.text = "ID: ${it.shortId}"
            }
        }
    }

    // Keeps exactly one of the three choices selected
    private fun selectChoice(view: View) {
        binding?.let {
            it.ivFirstChoice.isSelected = view == it.ivFirstChoice
            it.ivSecondChoice.isSelected = view == it.ivSecondChoice
            it.ivThirdChoice.isSelected = view == it.ivThirdChoice
        }
    }

    private fun acceptPk(view: View) {
        // pkInfo is checked again because it is a public var that can change after the view is
        // created.
        val info = pkInfo ?: return
        val choice = getSelectedChoice()
        // A choice of 0 leaves the dialog open, so the user can pick a choice after seeing the
        // toast.
        if (choice != 0) {
            viewModel.acceptPk(info, choice)
            dismiss()
        }
    }
}
