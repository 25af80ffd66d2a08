package app.calculator

import com.telvilia.widget.widget.anim.NumberAnimTextView

/** Shows a seat's charm score: counting up from the old score, or set at once. */
class CharmAnimHelper private constructor() {

    /** Counts [textView] from [oldValue] to [newValue]. */
    fun animate(textView: NumberAnimTextView, oldValue: Long, newValue: Long) {
        textView.animateNumber(oldValue.toString(), newValue.toString())
    }

    /** Shows [value] on [textView] without counting. */
    fun setCharm(textView: NumberAnimTextView, value: Long) {
        textView.animateNumber(value.toString(), value.toString())
    }

    companion object {
        @Volatile
        private var instance: CharmAnimHelper? = null

        @JvmStatic
        fun getInstance(): CharmAnimHelper =
            instance ?: synchronized(CharmAnimHelper::class.java) {
                instance ?: CharmAnimHelper().also { instance = it }
            }
    }
}
