package app.task.ui

/**
 * A task-screen step posted to the fragment's root view, picked by kind, so that it runs after the
 * current frame has been laid out.
 */
class FragmentRunnable(val fragment: TaskFragment, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> { // after the check-in dialog closes: scroll down to the lottery section
                val binding = fragment.binding ?: return
                val nestedScroll = binding.scrollView
                val lotterySection = binding.lotterySection
                nestedScroll.smoothScrollBy(
                    0 - nestedScroll.scrollX,
                    lotterySection.y.toInt() - nestedScroll.scrollY,
                    250
                )
            }
        }
    }
}
