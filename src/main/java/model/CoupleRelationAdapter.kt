package model

import app.util2.AppUtils
import java.io.File

/** Where the on-device model files are kept (scrambled name). */
object CoupleRelationAdapter {
    /** The models' directory under the app's files, made when missing; null when it cannot be made. */
    @JvmStatic
    fun getModelDirectory(): File? {
        val dir = File(AppUtils.appContext.filesDir, "ml_models")
        return if (dir.exists() || dir.mkdirs()) dir else null
    }
}
