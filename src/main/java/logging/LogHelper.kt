package logging

import app.log.LogUtil

object LogHelper {

    /**
     * Appends value to the message already in builder and logs the whole line under tag.
     */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String) {
        LogUtil.info(tag, builder.append(value).toString())
    }
}
