package pickerutil

import com.luck.picture.lib.utils.DateUtils
import java.text.SimpleDateFormat

/** The picture picker's month format ("yyyy-MM"), the library's own, looked up by name. */
object DateFormats {
    val dateFormat: SimpleDateFormat by lazy {
        DateUtils::class.java.getDeclaredField("SDF").apply { isAccessible = true }.get(null) as SimpleDateFormat
    }
}
