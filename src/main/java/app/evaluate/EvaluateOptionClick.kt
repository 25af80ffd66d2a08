/*
 * Handles the four buttons of an EvaluateOptionDialog and logs an "app_evaluate_op_btn" event for
 * each click. Indexes 0 to 2 pick a rating and open the matching result dialog, with code "1". Any
 * other index closes the dialog, with code "2".
 */
package app.evaluate

import analytics.Analytics
import android.view.View
import app.ui.dispatch3.AnalyticsEvent

class EvaluateOptionClick(val dialog: EvaluateOptionDialog, val index: Int) : Function1<View, Unit>{
    override fun invoke(view: View) {
        when(index){
            0->{
                // The result type passed on equals the index, while the logged type is the index
                // plus one. For example, index 2 opens result type 2 and logs type "3".
                dialog.openResultDialog(0)
                Analytics.logEvent(AnalyticsEvent("app_evaluate_op_btn", 7).apply {
                    putString("code","1")
                    putString("type","1")
                })
            }
            1->{
                dialog.openResultDialog(1)
                Analytics.logEvent(AnalyticsEvent("app_evaluate_op_btn", 7).apply {
                    putString("code","1")
                    putString("type","2")
                })
            }
            2->{
                dialog.openResultDialog(2)
                Analytics.logEvent(AnalyticsEvent("app_evaluate_op_btn", 7).apply {
                    putString("code","1")
                    putString("type","3")
                })
            }
            else-> {
                // Only dismisses, so no result dialog follows.
                dialog.dismiss()
                Analytics.logEvent("app_evaluate_op_btn", "code", "2")
            }
        }
    }
}
