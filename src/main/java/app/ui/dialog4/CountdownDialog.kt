/*
 * Shows a countdown dialog with three parts: a title picked by the timeType argument and filled
 * with the times count, a line giving the hours and minutes left until the date argument with that
 * time painted red, and a button that closes the dialog. Before the view is inflated, the window
 * is made transparent and 80% of the screen wide.
 */
package app.ui.dialog4

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.LinearTextTripleBinding
import com.telvilia.vgo.R
import java.util.Date
import app.utils2.getScreenWidth
import app.view.setOnSafeClickListener

class CountdownDialog : DialogFragment() {

    private var binding: LinearTextTripleBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            val attrs = window.attributes
            attrs.width = (window.context.getScreenWidth() * 0.8).toInt()
            window.attributes = attrs
        }
        return LinearTextTripleBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            val times = arguments?.getInt("times", 0)
            // This is the number of milliseconds left until the date argument, and a missing date
            // makes it negative. Long division truncates toward zero, so 5,430,000 ms gives 5430 s
            // and 90 min, which is hour 1 and minute 30, shown as "1h 30min".
            val cancelTime = (arguments?.getLong("date", 0L) ?: 0L) - Date().time
            val seconds = cancelTime / 1000
            val totalMinutes = seconds / 60
            val hour = totalMinutes / 60
            val minute = totalMinutes % 60
            val timeType: Byte = arguments?.getByte("timeType", 2) ?: 2
            // Type 4 picks the weekly title and 3 the daily one. Every other value, including the
            // default 2, picks the hourly title.
            val topTitle = when (timeType) {
                4.toByte() -> getString(R.string.times_group_weekly)
                3.toByte() -> getString(R.string.times_group_daily)
                else -> getString(R.string.times_group_hourly)
            }
            textView1.text = String.format(topTitle, times)

            val content = "${hour}h $minute${"min"}"
            val contentText = String.format(getString(R.string.group_previous_time), content)
            val spanned = SpannableString(contentText)
            // Only the first match of the time text is colored, and if the formatted string does
            // not contain it, no span is set.
            val indexStart = contentText.indexOf(content)
            if (indexStart != -1) {
                spanned.setSpan(ForegroundColorSpan(0xFFFF0000.toInt()), indexStart, indexStart + content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            textView2.text = spanned

            textView3.setOnSafeClickListener { dismiss() }
        }
    }

}
