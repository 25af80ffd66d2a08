package app.ui.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.TitleBinding
import app.ui.base.BaseDialogFragment

/**
 * Dialog that shows the help text passed in the "text" argument.
 */
class TextHelpFragment : BaseDialogFragment<TitleBinding>() {

    override fun getWidthRatio(): Float? = 0.8F

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TitleBinding {
        return TitleBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Without a "text" argument the title keeps its layout text.
            arguments?.getString("text")?.let {
                titleText.text = it
            }
        }
    }
}
