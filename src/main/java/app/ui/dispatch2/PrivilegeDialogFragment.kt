/*
 * Shows a dialog whose text is filled from a privilege level passed in its arguments. onCreateView
 * styles the window and inflates the binding, onViewCreated reads the level and wires the button,
 * and onDestroyView drops the binding so that later accesses find null instead of a stale view.
 */
package app.ui.dispatch2

import com.telvilia.vgo.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.PrivilegeDialogFragmentBinding
import app.utils2.ScreenUtils
import app.view.setOnSafeClickListener

class PrivilegeDialogFragment : DialogFragment() {

    var privilegeLevel = 0

    private var binding: PrivilegeDialogFragmentBinding? = null

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Each window call goes through dialog?, so none of these settings is applied when no
        // dialog exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.BottomDialogStyle)
        val params = dialog?.window?.attributes
        // The width is 90% of the screen, e.g. 1080 px gives 972 px.
        params?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.9f).toInt()
        dialog?.window?.setAttributes(params)
        val inflated = PrivilegeDialogFragmentBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getInt("privilegeLevel", 0)?.apply {
            // A missing key yields 0 and a negative value is clamped to 0, e.g. -3 becomes 0
            // before it is formatted into the text.
            privilegeLevel = if (this < 0) 0 else this
        }
        binding?.contentText?.text = resources.getString(R.string.private_join_content).format(privilegeLevel)

        binding?.actionButton?.setOnSafeClickListener(EventDispatcher(0, this@PrivilegeDialogFragment))
    }
}
