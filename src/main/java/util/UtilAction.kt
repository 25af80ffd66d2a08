package util

import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * Small callbacks told apart by [kind]. 27: the app store could not be opened for the update
 * (none installed, or the store refused): a toast says the page could not load.
 */
class UtilAction(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(isFailed: Boolean) {
        when (kind) {
            27 -> AppUtils.postShortToastRes(R.string.common_load_err)
        }
    }
}
