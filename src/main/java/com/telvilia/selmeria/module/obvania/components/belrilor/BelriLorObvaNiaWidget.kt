/*
 * Hosts a BelriLorBroadcastContent inside a BaseObvaNiaView for lucky-gift broadcast events.
 * createContentView inflates the layout, builds the binding and installs BelriLorClickAdapter, so
 * clicks travel from the content back out through this widget's onClickContentListener. bindData
 * then passes each event to the content and reports a show analytics event. The remaining
 * overrides expose views from the binding and name a local SVGA asset.
 */
package com.telvilia.selmeria.module.obvania.components.belrilor

import app.ui.dispatch3.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.animation.BaseObvaNiaView
import com.telvilia.chatroom.repository.belrilor.proto.BelriLorBroadcastEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import layoutbinding.AnimationLuckyGiftBroadcastContentBinding
import java.net.URL

class BelriLorObvaNiaWidget(
    context: Context,
    attributeSet: AttributeSet?
) : BaseObvaNiaView<BelriLorBroadcastEvent>(context, attributeSet) {

    /**
     * Assigned only in createContentView. bindData and every getter below throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var binding: AnimationLuckyGiftBroadcastContentBinding

    /**
     * No SVGA URL is resolved for any event.
     */
    override fun resolveSvgaUrl(event: BelriLorBroadcastEvent): URL? {
        return null
    }

    override fun createContentView(): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.animation_lucky_gift_broadcast, this, false)
        addView(rootView)

        binding = AnimationLuckyGiftBroadcastContentBinding.bind(rootView)
        // The adapter holds this widget and reads onClickContentListener only when a click
        // happens.
        binding.valnoToContent.onClickListener = BelriLorClickAdapter(this)
        return binding.root
    }

    override fun bindData(event: BelriLorBroadcastEvent) {
        binding.valnoToContent.setData(event)
        AnalyticsEvent("region_ba_show", 7).apply {
            // "5" tags lucky gift broadcasts and matches the type that BelriLorClickAdapter sends
            // on click.
            putString("type", "5")
        }.report()
    }

    /**
     * contentView and touchableContentView both return the same content view.
     */
    override val contentView: View? get() = binding.valnoToContent

    override val svgaView: SvgaNetView? get() = binding.svgaView

    override val svgaAsset: String get() = "sw_broadcast.data"

    override val touchableContentView: CustomConstraintLayout get() = binding.valnoToContent

}
