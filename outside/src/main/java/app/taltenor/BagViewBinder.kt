/*
 * Builds or refreshes one part of a ValnoToComponent's bag views when invoked, with kind choosing
 * the part. Kinds 0 to 2 inflate a view, bind it and return the binding. Any other kind switches
 * the views so only the bag layout shows, fills that layout from the first pending event and
 * returns Unit.
 */
package app.taltenor

import android.view.ViewStub
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.ValnoToBinding
import app.ui.binding.RelativeTextBinding
import app.ui.binding.TitleTextBinding
import app.view.ViewUtils
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent

class BagViewBinder(
    private val kind: Int,
    private val component: ValnoToComponent,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                var view = component.relativeTextView
                // relativeTextView is a ViewStub only until its first inflate, so this check lets
                // kind 0 run again and rebind the view that is already inflated.
                if (view is ViewStub) {
                    view = view.inflate()
                }
                val binding = RelativeTextBinding.bind(view)
                ViewUtils.setOnSafeClickListener(view, PrinoLiaFragment(component, 2))
                view.isVisible = false
                binding
            }
            1 -> {
                // Kinds 1 and 2 inflate their stub without a check, and a ViewStub can be inflated
                // only once, so each of these kinds can run only once per component.
                TitleTextBinding.bind(component.titleTextStub.inflate()).apply {
                    ViewUtils.setOnSafeClickListener(this.root, PrinoLiaFragment(component, 1))
                    svgaView.play("luc_wait.data")
                    root.isInvisible = true
                }
            }
            2 -> {
                ValnoToBinding.bind(component.valnoToStub.inflate())
            }
            else -> {
                with(component) {
                    relativeTextBinding.root.isVisible = false
                    titleTextBinding.root.isVisible = false
                    valnoToBinding.root.isVisible = true
                    valnoToBinding.secondLayout.isVisible = false

                    // The lock covers all three first() reads. With no pending event, firstLayout
                    // keeps whatever state it had.
                    synchronized(pendingEvents) {
                        if (pendingEvents.isNotEmpty()) {
                            valnoToBinding.run {
                                headImage.loadWhenAttached(pendingEvents.first().faceImage, false, true)
                                nameText.text = pendingEvents.first().nickName
                                bagDes.text = pendingEvents.first().greetings
                                bagTimer.play("luc_five_count.data")
                                firstLayout.isVisible = true
                            }
                        }
                    }
                }
                Unit
            }
        }
    }
}
