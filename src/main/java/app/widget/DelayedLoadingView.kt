package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.action.SwitchAction

/**
 * A loading indicator that appears only when the wait lasts: [show] makes [loadingView] visible
 * after a delay (SwitchAction 0), and [hide] before then means it never appears.
 */
class DelayedLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val loadingView: View = ProgressBar(context)

    private val showLoading = Runnable { SwitchAction(0, this).invoke() }

    init {
        loadingView.visibility = View.GONE
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun show(delayMillis: Long = 500L) {
        removeCallbacks(showLoading)
        postDelayed(showLoading, delayMillis)
    }

    fun hide() {
        removeCallbacks(showLoading)
        loadingView.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(showLoading)
        super.onDetachedFromWindow()
    }
}
