/*
 * A callback tied to one TextView that uses the view's context to open screens, with the action
 * chosen by index. Indexes 0 and 1 open the wallet. Index 2 logs a mention click and opens the
 * profile for the given user id, index 3 shows a zero-based count as one-based text, and any other
 * index shows a message dialog.
 */
package app.props

import com.telvilia.vgo.R
import android.view.View
import android.widget.TextView
import analytics.Analytics
import app.rtc.DispatchFunction0
import app.ui2.DialogClickOption
import app.ui2.DialogHelper
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import app.misc2.AppHub

class ViewAction(val tv: TextView, private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when(index) {
            0 -> {
                arg as View
                AppHub.openWallet(0, tv.context)
                return Unit
            }
            1 -> {
                arg as View
                AppHub.openWallet(0, tv.context)
                return Unit
            }
            2 -> {
                // arg must be a Long user id, or the cast throws.
                val uid = arg as Long
                Analytics.logEvent("moment_mention_click_jump")
                UserProfilerActivity.start(tv.context, uid,)
                return Unit
            }
            3 -> {
                arg as Int
                // For example, arg 0 shows "(1)" and arg 4 shows "(5)".
                tv.text = "(${arg + 1})"
                return Unit
            }
            else -> {
                arg as View
                // The dialog text comes from a string resource, and the remaining arguments are
                // passed to DialogHelper as they stand.
                DialogHelper.showMessageDialogFromRes(
                    tv.context,
                    R.string.deal_with_contract_partner_background,
                    DialogClickOption(3),
                    false,
                    DispatchFunction0(18)
                )
                return Unit
            }
        }
    }
    }
