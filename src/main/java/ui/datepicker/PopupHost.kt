/*
 * The constructor builds the view tree once: a full-screen FrameLayout holds a bottom panel with
 * the button bar and six equal-width wheels. setUpWheels then fills those wheels with ranges from
 * the config and moves them to the starting date. show and dismiss share the showing flag and the
 * dialog field, and they take one of two paths. In dialog mode the root view becomes a Dialog's
 * content; otherwise it is added to the config's decor view and catches the back key itself.
 * Confirm formats the picker's current state, parses it with DateWheelPicker.DATE_TIME_FORMAT,
 * passes the date on, then dismisses.
 */
package ui.datepicker

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.media.layout.VideoLayoutAdapter
import com.telvilia.appbaseui.pickdate.wheelview.view.WheelView
import com.telvilia.vgo.R
import picker.PickerConfig
import java.util.Calendar

/**
 * A date picker built from [config]: a bar with cancel and confirm over the year, month, day,
 * hour, minute and second wheels that [PickerConfig.visibleColumns] asks for. It is shown in a
 * dialog in dialog mode, else laid over the decor view at the bottom. Confirm hands the chosen
 * date to [PickerConfig.timeSelectListener] and closes the picker; cancel and back only close it.
 */
class PopupHost(val config: PickerConfig) {

    /**
     * Must be non-null when the host is made; the !! throws otherwise.
     */
    private val context = config.context!!
    private val picker = DateWheelPicker()
    private val rootView: FrameLayout = FrameLayout(context)
    /**
     * Set only while showing in dialog mode; dismiss uses it to tell the two display paths apart.
     */
    private var dialog: Dialog? = null
    /**
     * Guards show and dismiss so repeated calls do nothing; the dialog's dismiss listener also
     * clears it when the dialog closes on its own.
     */
    private var showing = false

    init {
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.setBackgroundColor(Color.WHITE)
        // Being clickable, the panel consumes taps on itself, so only taps on the empty root area
        // reach the root's click listener and close the picker.
        panel.isClickable = true

        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        // 16 dp in pixels: with density 2.0 this is 32.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val cancel = TextView(context)
        cancel.setText(R.string.app_cancel)
        cancel.setPadding(padding, padding, padding, padding)
        cancel.setOnClickListener { dismiss() }
        val confirm = TextView(context)
        confirm.setText(R.string.ok)
        confirm.setPadding(padding, padding, padding, padding)
        confirm.setOnClickListener { confirm() }
        // Width 0 with weight 1 makes cancel fill the free width, pushing confirm to the right
        // edge.
        bar.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        panel.addView(bar)

        val wheels = LinearLayout(context)
        wheels.orientation = LinearLayout.HORIZONTAL
        wheels.gravity = config.textGravity
        picker.container = wheels
        // Wheels are added left to right in this order, which the columns array in setUpWheels and
        // the visibleColumns flags rely on.
        picker.yearWheel = addWheel(wheels)
        picker.monthWheel = addWheel(wheels)
        picker.dayWheel = addWheel(wheels)
        picker.hourWheel = addWheel(wheels)
        picker.minuteWheel = addWheel(wheels)
        picker.secondWheel = addWheel(wheels)
        panel.addView(wheels, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (200 * context.resources.displayMetrics.density).toInt()))

        rootView.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Runs last, as it needs every wheel assigned above.
        setUpWheels()
    }

    private fun addWheel(parent: LinearLayout): WheelView {
        val wheel = WheelView(context)
        wheel.setLineSpacingMultiplier(config.lineSpacingMultiplier)
        wheel.setDividerType(config.dividerType)
        wheel.setCyclic(false)
        parent.addView(wheel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        return wheel
    }

    /** Fills the wheels for the range and puts them on the first date, months and days 1-based. */
    private fun setUpWheels() {
        // Unset bounds default to 1900-01-01 and 2100-12-31, keeping the current time of day.
        val start = config.startDate ?: Calendar.getInstance().apply { set(Calendar.YEAR, 1900); set(Calendar.MONTH, 0); set(Calendar.DATE, 1) }
        val end = config.endDate ?: Calendar.getInstance().apply { set(Calendar.YEAR, 2100); set(Calendar.MONTH, 11); set(Calendar.DATE, 31) }
        val date = config.date ?: Calendar.getInstance()
        picker.startYear = start.get(Calendar.YEAR)
        picker.startMonth = start.get(Calendar.MONTH) + 1
        picker.startDay = start.get(Calendar.DATE)
        picker.endYear = end.get(Calendar.YEAR)
        picker.endMonth = end.get(Calendar.MONTH) + 1
        picker.endDay = end.get(Calendar.DATE)
        picker.selectableFlags = config.visibleColumns

        // A date outside the range is pulled to the nearest bound year, e.g. 1850 with the default
        // start becomes 1900; month and day are clamped below against the ranges of that year.
        val year = date.get(Calendar.YEAR).coerceIn(picker.startYear, picker.endYear)
        val month = date.get(Calendar.MONTH) + 1
        val day = date.get(Calendar.DATE)
        picker.selectedYear = year

        picker.yearWheel.setAdapter(VideoLayoutAdapter(picker.startYear, picker.endYear))
        picker.yearWheel.setCurrentItem(year - picker.startYear)

        // Months are limited only in the boundary years: with a start of 2020-03-15 and year 2020
        // the wheel shows 3 to 12, and month 5 is item 2.
        val firstMonth = if (year == picker.startYear) picker.startMonth else 1
        val lastMonth = if (year == picker.endYear) picker.endMonth else 12
        picker.monthWheel.setAdapter(VideoLayoutAdapter(firstMonth, lastMonth))
        val shownMonth = month.coerceIn(firstMonth, lastMonth)
        picker.monthWheel.setCurrentItem(shownMonth - firstMonth)

        // clear() drops the fields copied from now, so the calendar holds just the first of the
        // shown month and getActualMaximum gives its length, e.g. 29 for February 2024.
        val monthDays = Calendar.getInstance().apply {
            clear()
            set(year, shownMonth - 1, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstDay = if (year == picker.startYear && shownMonth == picker.startMonth) picker.startDay else 1
        // The end day is capped by the month's length too; with the start above and a date of
        // 2020-03-10 the day wheel runs from 15 and shows 15 at item 0.
        val lastDay = if (year == picker.endYear && shownMonth == picker.endMonth) minOf(picker.endDay, monthDays) else monthDays
        picker.dayWheel.setAdapter(VideoLayoutAdapter(firstDay, lastDay))
        picker.dayWheel.setCurrentItem(day.coerceIn(firstDay, lastDay) - firstDay)

        // Time wheels start at 0, so each value is also its item index.
        picker.hourWheel.setAdapter(VideoLayoutAdapter(0, 23))
        picker.hourWheel.setCurrentItem(date.get(Calendar.HOUR_OF_DAY))
        picker.minuteWheel.setAdapter(VideoLayoutAdapter(0, 59))
        picker.minuteWheel.setCurrentItem(date.get(Calendar.MINUTE))
        picker.secondWheel.setAdapter(VideoLayoutAdapter(0, 59))
        picker.secondWheel.setCurrentItem(date.get(Calendar.SECOND))

        // Month numbers as strings, split into 31-day and 30-day months, go to the listeners of
        // the year wheel (0) and the month wheel (1); the day wheel gets no listener here.
        val longMonths = listOf("1", "3", "5", "7", "8", "10", "12")
        val shortMonths = listOf("4", "6", "9", "11")
        picker.yearWheel.setOnItemSelectedListener(WheelDateChangeListener(picker, longMonths, shortMonths, 0))
        picker.monthWheel.setOnItemSelectedListener(WheelDateChangeListener(picker, longMonths, shortMonths, 1))

        val columns = arrayOf(picker.yearWheel, picker.monthWheel, picker.dayWheel, picker.hourWheel, picker.minuteWheel, picker.secondWheel)
        // getOrElse hides any column past the end of visibleColumns: flags for three columns show
        // year, month and day and hide the time wheels.
        columns.forEachIndexed { index, wheel ->
            wheel.visibility = if (config.visibleColumns.getOrElse(index) { false }) View.VISIBLE else View.GONE
        }
    }

    private fun confirm() {
        val date = DateWheelPicker.DATE_TIME_FORMAT.parse(picker.formatDate())
        // The listener is optional; the picker closes either way.
        config.timeSelectListener?.onTimeSelect(date)
        dismiss()
    }

    fun isShowing(): Boolean = showing

    fun show() {
        if (showing) {
            return
        }
        showing = true
        if (config.dialogMode) {
            val d = Dialog(context)
            (rootView.parent as? ViewGroup)?.removeView(rootView)
            d.setContentView(rootView)
            // Keeps showing in step when the dialog closes by back or an outside tap rather than
            // through dismiss.
            d.setOnDismissListener { showing = false }
            d.window?.setGravity(Gravity.BOTTOM)
            dialog = d
            d.show()
        } else {
            val parent = config.decorView ?: return
            // Focus lets the root receive key events, so the back key reaches BackKeyListener.
            rootView.isFocusable = true
            rootView.isFocusableInTouchMode = true
            rootView.setOnKeyListener(BackKeyListener(0, this))
            rootView.setOnClickListener { dismiss() }
            parent.addView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            rootView.requestFocus()
        }
    }

    fun dismiss() {
        if (!showing) {
            return
        }
        showing = false
        val d = dialog
        if (d != null) {
            // Cleared before dismissing so a later call does not act on this dialog again; its
            // dismiss listener then finds showing already false.
            dialog = null
            d.dismiss()
        } else {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
        }
    }

    /** Back closes the picker when it is showing. */
    fun handleBack() {
        dismiss()
    }
}
