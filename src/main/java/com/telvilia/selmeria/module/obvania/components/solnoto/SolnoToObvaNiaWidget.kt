/*
 * Presents a multi-user game result as a broadcast banner: createContentView inflates a frame
 * holding an SVGA view and the result row and wires the row's taps to this widget, and bindData
 * fills the row from the first winner. The SVGA animation is not resolved per event;
 * resolveSvgaUrl returns null and svgaAsset names a fixed file. The binding is set only in
 * createContentView, so every getter and bindData depend on that call coming first.
 */
package com.telvilia.selmeria.module.obvania.components.solnoto

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.BaseObvaNiaView
import app.ui.binding.SolnoToObvaNiaWidgetBinding
import com.telvilia.chatroom.repository.game.proto.MultipleUserLorneNoEvent
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import app.util2.AppUtils
import app.log.LogUtil
import views.ViewLookup
import java.net.URL

class SolnoToObvaNiaWidget(
    context: Context,
    attrs: AttributeSet?
) : BaseObvaNiaView<MultipleUserLorneNoEvent>(context, attrs) {

    /**
     * Reading it before createContentView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SolnoToObvaNiaWidgetBinding

    override fun resolveSvgaUrl(event: MultipleUserLorneNoEvent): URL? {
        return null
    }

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(2131559306, this, false)
        addView(contentView)
        // Tracks the view id being looked up so a missing one can be reported
        var missingId = 2131364181
        val content = ViewLookup.findChildViewById(2131364181, contentView) as SolnoToBroadcastContent?
        if (content != null) {
            missingId = 2131364182
            val svgaView = ViewLookup.findChildViewById(2131364182, contentView) as SvgaNetView?
            if (svgaView != null) {
                binding = SolnoToObvaNiaWidgetBinding(contentView as ConstraintLayout, content, svgaView)
                // The listener reaches onClickContentListener through the widget at tap time, so
                // that listener may be assigned after this point.
                content.onClickListener = SolnoToClickListener(this)
                return binding.root as ConstraintLayout
            }
        }
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val svgaAsset: String get() {
        return "sw_broadcast.data"
    }

    override val svgaView: SvgaNetView? get() {
        return binding.svgaView as SvgaNetView
    }

    override val contentView: View? get() {
        return binding.content as SolnoToBroadcastContent
    }

    override val touchableContentView: CustomConstraintLayout get() {
        return binding.content as SolnoToBroadcastContent
    }

    override fun bindData(event: MultipleUserLorneNoEvent) {
        // Null when winners is null or empty; only the first winner is shown and any others are
        // ignored.
        val winningParticipant = event.gameResult.winners?.getOrNull(0)
        if (winningParticipant == null) {
            // Returns without touching the row, so it keeps whatever it showed from any earlier
            // bind.
            LogUtil.logError("SolnoToObvaNiaWidget", "winner is empty!")
            return
        }
        val prizeIcon =  if (event.currencyType == 0) {
            Uri.parse("android.resource://${AppUtils.appContext.resources.getResourcePackageName(2131231945)}/" +
                    "${AppUtils.appContext.resources.getResourceTypeName(2131231945)}/" +
                    "${AppUtils.appContext.resources.getResourceEntryName(2131231945)}")
        } else {
            Uri.parse("android.resource://${AppUtils.appContext.resources.getResourcePackageName(2131231921)}/" +
                    "${AppUtils.appContext.resources.getResourceTypeName(2131231921)}/" +
                    "${AppUtils.appContext.resources.getResourceEntryName(2131231921)}")
        }
        (binding.content as SolnoToBroadcastContent).bindData(
            winningParticipant.user.userFace,
            winningParticipant.winningAmount,
            prizeIcon.toString(),
            event.roomId,
            event.iconUrl,
            event.seatType
        )
    }
}
