/*
 * Asks the user repository whether to prompt for an app rating. When the successful response says
 * so, it shows the evaluation dialog and logs an analytics event.
 */
package app.evaluate

import analytics.Analytics
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.net.error.ApiSuccess
import component.AppComponentProvider

/**
 * APP 评分弹框
 *
 */
class AppRatingPrompt(private val context: Context) {

    /**
     * 显示 APP 评分弹框
     *
     */
    suspend fun show() {
        val response = AppComponentProvider.userRepository().ratingForApplication()
        if (response is ApiSuccess && response.data.success) {
            if (context is FragmentActivity
                && !context.isDestroyed
                && !context.isFinishing
            ) {
                val fragmentManager = context.supportFragmentManager
                // Only a live FragmentActivity whose fragment manager has not saved its state
                // shows the dialog. In every other case the call returns without doing anything.
                if (!fragmentManager.isStateSaved) {
                    EvaluateOptionDialog().show(
                        fragmentManager,
                        null
                    )
                    Analytics.logEvent("app_evaluate_show_dialog")
                }
            }
        }
    }
}
