package picker

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.layout.ImageFitMode
import com.telvilia.appbaseui.pickdate.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * The settings of one date picker ([ui.datepicker.PopupHost]): which columns show, the range and
 * first date, the wheel look, and who hears the confirmed date.
 */
class PickerConfig {
    /** Year, month, day, hour, minute and second columns, in that order. */
    var visibleColumns: BooleanArray = booleanArrayOf(true, true, true, false, false, false)

    /** Shown in a dialog when true; otherwise laid over [decorView]. */
    var dialogMode: Boolean = false

    var lineSpacingMultiplier: Float = 1.6f

    var dividerType: ImageFitMode = ImageFitMode.FILL

    var context: Context? = null

    var timeSelectListener: OnTimeSelectListener? = null

    /** The date the wheels open on; today when null. */
    var date: Calendar? = null

    var startDate: Calendar? = null

    var endDate: Calendar? = null

    /** The gravity of the wheel texts ([Gravity] constants; 3 is left). */
    var textGravity: Int = Gravity.CENTER

    /** The view the picker is laid over when not in dialog mode. */
    var decorView: ViewGroup? = null
}
