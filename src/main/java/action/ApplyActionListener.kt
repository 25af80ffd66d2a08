/*
 * Turns the upgrade-apply dialog's button clicks and LiveData updates into actions, with one class
 * acting as both click listener and observer. The kind fixed at construction picks the branch: 0
 * starts accept with a loading state and an analytics event, 1 does the same for reject, and any
 * other kind renders an ApplyMsgSimple into the dialog's views.
 */
package action

import analytics.Analytics
import androidx.lifecycle.Observer
import app.ui.dispatch3.AnalyticsEvent
import app.ui.callbacks.CallbackHandler
import com.bumptech.glide.load.engine.i_2
import com.telvilia.vgo.R
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import app.ui.callbacks.CallbackHandler as ResultCallbackHandler
import app.music.select.EmotionInfoRunnable

class ApplyActionListener(
    val fragment: CoupleUpgradeApplyFragment,
    val kind: Int
) : (Any?) -> Unit, Observer<ApplyMsgSimple?> {

    override fun onChanged(value: ApplyMsgSimple?) {
        // LiveData updates take the same path as clicks, so the observer instance built with kind
        // 2 lands in the rendering branch.
        invoke(value)
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Accept clicked
                fragment.showLoading(false, null, null)
                fragment.viewModel.accept(CallbackHandler(11, fragment))

                val event = AnalyticsEvent("rel_cp_upgrade_operate", 7)
                event.putString("type", "2")
                event.report()

            }
            1 -> {
                // Decline clicked
                fragment.showLoading(false, null, null)
                fragment.viewModel.reject(ResultCallbackHandler(13, fragment))

                Analytics.logEvent("rel_cp_upgrade_operate", "type", "1")
            }
            else -> {
                // From ViewModel.
                val simple = p1 as ApplyMsgSimple? ?: return
                // A null binding means the view is gone, so the update is dropped rather than
                // deferred.
                val binding = fragment.binding ?: return

                binding.faceImage.loadWhenAttached(simple.faceImage, false, true)
                binding.nicknameText.text = simple.nickname

                binding.avatar.post(EmotionInfoRunnable(binding.avatar, 6, simple))
                binding.shortIdText.text = binding.root.resources.getString(R.string.generic_id_format).format(
                    simple.nickname,
                    simple.shortId
                )
            }
        }
    }

}
