/*
 * Presents a room treasure-box event as a broadcast banner: createContentView inflates a frame
 * with an SVGA view and the box row and routes row taps to this widget, and bindData fills the row
 * and reports a show event. The animation comes from a fixed asset name, since resolveSvgaUrl
 * returns null for every event. The binding is set only in createContentView, so the getters and
 * bindData need that call first.
 */
package com.telvilia.selmeria.module.obvania.components.treasurebox

import app.ui.dispatch3.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.BaseObvaNiaView
import app.ui.binding.TreasureBoxObvaNiaWidgetBinding
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxEvent
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import views.ViewLookup
import java.net.URL

class TreasureBoxObvaNiaWidget(
    context: Context,
    attrs: AttributeSet?
) : BaseObvaNiaView<RoomTreasureBoxEvent>(context, attrs) {

    lateinit var binding: TreasureBoxObvaNiaWidgetBinding

    override fun resolveSvgaUrl(event: RoomTreasureBoxEvent): URL? {
        return null
    }

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(2131559344, this, false)
        addView(contentView)
        // Tracks the view id being looked up so a missing one can be reported
        var missingId = 2131361973
        // The SVGA view is looked up first, so if both children are missing its id is the one
        // reported.
        val svgaView = ViewLookup.findChildViewById(2131361973, contentView) as SvgaNetView?
        if (svgaView != null) {
            missingId = 2131364346
            val content = ViewLookup.findChildViewById(2131364346, contentView) as TreasureBoxBroadcastContent?
            if (content != null) {
                binding = TreasureBoxObvaNiaWidgetBinding(contentView as ConstraintLayout, svgaView, content)
                // The listener reads onClickContentListener at tap time, so that listener may be
                // assigned later.
                content.onClickListener = TreasureBoxClickListener(this)
                return binding.root as ConstraintLayout
            }
        }
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val svgaAsset: String get() {
        return "box_broadcast.data"
    }

    override val svgaView: SvgaNetView? get() {
        return binding.svgaView as SvgaNetView
    }

    override val contentView: View? get() {
        return binding.content as TreasureBoxBroadcastContent
    }

    override val touchableContentView: CustomConstraintLayout get() {
        return binding.content as TreasureBoxBroadcastContent
    }

    override fun bindData(event: RoomTreasureBoxEvent) {
        // A null user, face, box image or room face becomes an empty string, since the row's
        // bindData takes non-null strings.
        val userFace = event.openUser?.faceImage.orEmpty()
        val boxImage = event.openingBoxImage.orEmpty()
        val roomFace = event.roomFace.orEmpty()
        (binding.content as TreasureBoxBroadcastContent).bindData(
            userFace,
            boxImage,
            roomFace,
            event.roomId,
            event.seatType
        )

        // One show event is reported per bindData call, so rebinding the same banner reports it
        // again.
        val showEvent = AnalyticsEvent("region_ba_show", 7)
        showEvent.putString("type", "4")
        showEvent.report()
    }
}
