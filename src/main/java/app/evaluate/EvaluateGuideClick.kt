/*
 * Handles the buttons of an EvaluateResultDialog, picking the action from the index fixed at
 * construction. Index 0 only dismisses; 1 opens the FAQ page and 2 opens the app store, each then
 * dismissing and logging an event. Any other index shows the share dialog.
 */
package app.evaluate

import app.diff.ActionRouter
import analytics.Analytics
import android.view.View
import app.config.UrlConfig
import app.chatroom2.ForegroundStopper
import app.alrato.StoreLauncher
import app.webcache.WebBrowseLauncher

class EvaluateGuideClick(val dialog: EvaluateResultDialog, val index:Int): Function1<View,Unit> {
    override fun invoke(view: View) {
        when(index){
           0->{
                dialog.dismiss()
            }
            1->{
                // The FAQ page opens before the dismiss, and the event is logged only after both.
                WebBrowseLauncher.open(12, view.context, UrlConfig.cFaqUrl)
                dialog.dismiss()
                Analytics.logEvent("app_evaluate_guide")
            }
            2->{
                StoreLauncher.openAppStore(view.context) { ActionRouter(27)(it) }
                dialog.dismiss()
                Analytics.logEvent("app_evaluate_comment")
            }
            else->{
                // This is the only branch that does not dismiss, so the result dialog stays open
                // behind the share dialog.
                ForegroundStopper.run { dialog.showShareDialogFromFragment() }
                Analytics.logEvent("app_evaluate_share")
            }
        }
    }
}
