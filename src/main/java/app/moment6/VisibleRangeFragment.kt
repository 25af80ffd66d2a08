/*
 * Lets the user pick who may see a post from three rows: public (1), followers (5) and private
 * (2). It reads the starting code from arguments and checks the matching row. Each later check
 * goes through selectOption, which unchecks the other two rows and records the chosen code in
 * visibleRange.
 */
package app.moment6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.StatsBinding
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R

class VisibleRangeFragment : BaseBindingFragment<StatsBinding>() {

    var onResult: ((Int) -> Unit)? = null

    /**
     * Returned by getDimAmount for the base class.
     */
    private val dimAmount = 0.3f
    /**
     * Holds the option code: 1 for public, 5 for followers, 2 for private. It stays 1 until
     * onCreate reads the arguments.
     */
    var visibleRange = 1

    companion object {
        private const val ARG_VISIBLE_RANGE = "param_visible_range"
    }

    override fun getDimAmount(): Float = dimAmount

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): StatsBinding {
        return StatsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both fall back to 1, the public option.
        visibleRange = arguments?.getInt(ARG_VISIBLE_RANGE, 1) ?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is wired when the binding is null.
        binding?.let { binding ->
            binding.btnCancel.setOnSafeClickListener(ClickHandler(this, 0))
            binding.btnConfirm.setOnSafeClickListener(ClickHandler(this, 1))

            binding.thirdIncluded.root.setOnClickListener(CheckBoxClickListener(binding.thirdIncluded, 0))
            binding.thirdIncluded.icon.setImageResource(R.drawable.ic_cat_2)
            binding.thirdIncluded.title.setText(R.string.vgo_visible_scope_public_title)
            binding.thirdIncluded.subtitle.setText(R.string.vgo_visible_scope_public_desc)
            // The initial state is set before the listener is attached, so this assignment does
            // not call selectOption.
            binding.thirdIncluded.checkBox.isChecked = (visibleRange == 1)
            binding.thirdIncluded.checkBox.setOnCheckedChangeListener(
                VisibleRangeListener(
                    this, binding.thirdIncluded, 0
                )
            )

            binding.firstIncluded.root.setOnClickListener(CheckBoxClickListener(binding.firstIncluded, 1))
            binding.firstIncluded.icon.setImageResource(R.drawable.ic_cat_3)
            binding.firstIncluded.title.setText(R.string.vgo_visible_scope_followers_title)
            binding.firstIncluded.subtitle.setText(R.string.vgo_visible_scope_followers_desc)
            binding.firstIncluded.checkBox.isChecked = (visibleRange == 5)
            binding.firstIncluded.checkBox.setOnCheckedChangeListener(
                VisibleRangeListener(
                    this, binding.firstIncluded, 1
                )
            )

            binding.secondIncluded.root.setOnClickListener(CheckBoxClickListener(binding.secondIncluded, 2))
            binding.secondIncluded.icon.setImageResource(R.drawable.ic_cat_1)
            binding.secondIncluded.title.setText(R.string.vgo_visible_scope_private_title)
            binding.secondIncluded.subtitle.setText(R.string.vgo_visible_scope_private_desc)
            binding.secondIncluded.checkBox.isChecked = (visibleRange == 2)
            binding.secondIncluded.checkBox.setOnCheckedChangeListener(
                VisibleRangeListener(
                    this, binding.secondIncluded, 2
                )
            )
        }
    }

    /**
     * Select Options
     */
    fun selectOption(checkBox: View) {
        // Checking one box unchecks the others, and each uncheck reaches VisibleRangeListener with
        // false, which it ignores, so there is no loop. Tapping the already checked box unchecks
        // it, which leaves no box checked and visibleRange unchanged.
        binding?.let { binding ->
            val public = binding.thirdIncluded.checkBox
            val follower = binding.firstIncluded.checkBox
            val private = binding.secondIncluded.checkBox


            val checkboxes = listOf(public, follower, private)
            checkboxes.forEach { otherCheckBox ->
                if (otherCheckBox != checkBox) {
                    otherCheckBox.isChecked = false
                } else {
                    // The match is by identity: a check on the followers row's box sets
                    // visibleRange to 5.
                    visibleRange = when (otherCheckBox) {
                        public -> 1
                        follower -> 5
                        private -> 2
                        else -> 1
                    }
                }
            }
        }
    }
}
