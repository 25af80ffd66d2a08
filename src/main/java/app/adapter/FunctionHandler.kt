/*
 * Acts as a bound two-argument function reference whose `kind` sets how the receiver and both
 * arguments are cast. Kind 0 loads an image into a VImageView with a Fresco controller whose
 * ImageSizeListener resizes the view. Kind 1 either finishes a gift combo or sends a gift. Kind 2
 * forwards to a StateDispatcher, and every other kind calls setTopBarEndButton on a
 * RankingFragment. Each branch returns Unit. The extension functions at the end provide the panel
 * members that kind 1 calls.
 */
package app.adapter

import android.net.Uri
import app.image.ImageLoaders
import com.facebook.imagepipeline.request.ImageRequest
import app.util2.AppPreferences
import app.ui.binding.GiftPanelBinding
import androidx.paging.LoadState
import app.ui.common.StateDispatcher
import app.ui.common.ViewFinder
import app.media3.RedirectResolver
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.room.component.gift.combo.ComboButton
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelFragment
import com.telvilia.vgo.module.moment.view.MomentImagesGridView
import com.telvilia.widget.widget.view.VImageView
import java.util.Date
import ranking.RankingFragment

// Bound function reference; `kind` selects which target method is invoked.
class FunctionHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (kind) {
            0 -> {
                val view = p0 as VImageView
                val url = p1 as String
                val gridView = receiver as MomentImagesGridView
                val builder = ImageLoaders.controllerBuilderSupplier.get()
                // Handing the old controller to the builder lets Fresco reuse the view's existing
                // controller where it can.
                builder.oldController = view.controller
                // This listener sizes the view once the final image's dimensions are known.
                builder.controllerListener = ImageSizeListener(gridView, view, url)
                val resolvedUrl = RedirectResolver.rewriteImageUrl(url)
                // A non-empty resolved URL is loaded by URI. A null or empty result goes to
                // ImageRequest.fromUri with that same value.
                if (resolvedUrl != null && !resolvedUrl.isEmpty()) {
                    builder.setUri(Uri.parse(resolvedUrl))
                } else {
                    builder.imageRequest = ImageRequest.fromUri(resolvedUrl)
                }
                view.controller = builder.build()
                return Unit
            }
            1 -> {
                val showTips = p0 as Boolean
                val finishCombo = p1 as Boolean
                val fragment = receiver as RoomGiftPanelFragment
                if (showTips) {
                    // The current time in milliseconds is saved only when tips are shown, and `!!`
                    // throws if AppPreferences has no instance yet.
                    val preferences = AppPreferences.instance!!
                    preferences.putLong(Date().time, "gift_combo_tips_week_timestamp")
                }
                if (finishCombo) {
                    fragment.onComboFinished()
                } else {
                    // A null binding, for example once the fragment's view is gone, makes this
                    // branch do nothing.
                    val binding = fragment.binding as GiftPanelBinding?
                    if (binding != null) {
                        val comboButton: ComboButton = binding.comboButton
                        // 0 is View.VISIBLE. A visible combo button is ended and the selected gift
                        // is sent with 2, and nothing is sent when no gift is selected. A hidden
                        // combo button makes this branch click the send button instead.
                        if (comboButton.visibility == 0) {
                            comboButton.endCombo()
                            val gift = fragment.giftViewModel().selectedGift.value as SysGiftDto?
                            if (gift != null) {
                                RoomGiftPanelFragment.sendGift(2, gift, fragment)
                            }
                        } else {
                            binding.sendButton.callOnClick()
                        }
                    }
                }
                return Unit
            }
            2 -> {
                (receiver as StateDispatcher).dispatch(p0 as ViewFinder, p1 as LoadState)
                return Unit
            }
            else -> {
                val position = (p0 as Number).toInt()
                // toByte keeps only the low 8 bits; for example 300 becomes 44.
                val value = (p1 as Number).toByte()
                (receiver as RankingFragment).setTopBarEndButton(position, value)
                return Unit
            }
        }
    }
}

/* Members the combo branch (kind 1) calls, on the gift panel it was written for. */

/** The combo of the panel ended: its combo button goes away. */
internal fun RoomGiftPanelFragment.onComboFinished() {
    // When there is no binding, nothing is hidden.
    binding?.comboButton?.hide()
}

/** The panel's gift view model. */
internal fun RoomGiftPanelFragment.giftViewModel() = viewModel

/** Ends the running combo (the button hides and its count starts again). */
internal fun ComboButton.endCombo() = hide()
