/*
 * Shows the string from the fragment's "text" argument in the label of an inflated
 * TextLabelBinding.
 */
package app.ui.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.TextLabelBinding
import app.ui.dialog.BaseBindingFragment

/**
 * Displays the text passed in the "text" argument in a single label.
 */
class TextBindingFragment : BaseBindingFragment<TextLabelBinding>() {

    companion object {
        private const val ARG_TEXT = "text"
    }

    /**
     * Passing false leaves the root unattached, because the fragment framework adds the returned
     * view to the container itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TextLabelBinding = TextLabelBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "text" key, this is null and the label shows nothing.
        val displayText = arguments?.getString(ARG_TEXT)
        // When binding is null, the label is left unchanged.
        binding?.label?.text = displayText
    }
}
