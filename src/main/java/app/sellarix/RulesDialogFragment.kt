/*
 * Dialog that shows the rule text passed under the "rules" argument in the title view of a
 * TitleBinding.
 */
package app.sellarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.TitleBinding
import app.ui.base.BaseDialogFragment

class RulesDialogFragment : BaseDialogFragment<TitleBinding>() {
    @get:JvmName("getDimAmountValue")
    val dimAmount: Float? = 0.8F

    /**
     * The 0.8 stored in dimAmount is what this returns as the width ratio.
     */
    override fun getWidthRatio(): Float? {
        return dimAmount
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TitleBinding {
        return TitleBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Without arguments or without the key, the title keeps its layout text; a null
            // binding skips the block.
            arguments?.getString("rules")?.let {
                titleText.text = it
            }
        }

    }
}
