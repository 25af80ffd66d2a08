package app.bills

import android.view.View
import app.ui2.SwitchingCallback
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.telvilia.vgo.R
import java.util.Calendar
import java.util.Date

/**
 * The month title of a bill page was tapped: offers the current month and the months before it,
 * as far back as the bill list may go (BillMaxMonthViewModel.maxMonth); the picked month goes to the
 * page's month observer (BillObserverAction kind 5), which loads its bills.
 */
internal fun BillFragment.monthClick(view: View) {
    if (!isAdded) return
    val monthsBack = walletViewModel.value.maxMonth.coerceAtLeast(0)
    val months = ArrayList<Date>()
    for (i in 0..monthsBack) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, -i)
        months.add(calendar.time)
    }
    val pattern = view.context.getString(R.string.everywhere_month_year_string)
    val listener = SwitchingCallback(0, BillObserverAction(5, this))
    val builder = QMUIBottomSheet.BottomListSheetBuilder(view.context)
    months.forEachIndexed { index, date ->
        val calendar = Calendar.getInstance().apply { time = date }
        val label = String.format(pattern, calendar.get(Calendar.YEAR).toString(), (calendar.get(Calendar.MONTH) + 1).toString())
        builder.addItem(label, index.toString())
    }
    builder.setOnSheetItemClickListener { dialog, _, position, _ ->
        dialog.dismiss()
        months.getOrNull(position)?.let { listener.onTimeSelect(it) }
    }
    builder.build().show()
}
