/*
 * Hosts a ValnoToBroadcastContent inside a BaseObvaNiaView for lucky-bag broadcast events.
 * createContentView inflates the layout, builds the binding and installs ValnoToClickAdapter, so
 * clicks flow from the content back out through this widget's onClickContentListener. bindData
 * passes each event to the content and reports a show analytics event. The other overrides expose
 * the bound views and name a local SVGA asset.
 */
package com.telvilia.selmeria.module.obvania.components.valnoto

import app.ui.dispatch3.AnalyticsEvent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import binding.AnimationLuckyBagBroadcastContentBinding
import app.animation.BaseObvaNiaView
import com.telvilia.chatroom.repository.belrilor.proto.ValnoToBroadcastEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import java.net.URL

class ValnoToObvaNiaWidget(
    context: Context,
    attributeSet: AttributeSet?
) : BaseObvaNiaView<ValnoToBroadcastEvent>(context, attributeSet) {

    /**
     * Set only in createContentView. bindData and each getter below throw
     * UninitializedPropertyAccessException if they are reached first.
     */
    private lateinit var binding: AnimationLuckyBagBroadcastContentBinding

    /**
     * No SVGA URL is resolved for any event.
     */
    override fun resolveSvgaUrl(event: ValnoToBroadcastEvent): URL? {
        return null
    }

    override fun createContentView(): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.animation_lucky_bag_broadcast, this, false)
        addView(rootView)

        binding = AnimationLuckyBagBroadcastContentBinding.bind(rootView)
        // The adapter keeps this widget and looks up onClickContentListener only when a click
        // happens.
        binding.valnoToContent.onClickListener = ValnoToClickAdapter(this)
        return binding.root
    }

    override fun bindData(event: ValnoToBroadcastEvent) {
        binding.valnoToContent.setData(event)
        AnalyticsEvent("region_ba_show", 7).apply {
            // "3" tags lucky bag broadcasts and matches the type that ValnoToClickAdapter sends
            // on click.
            putString("type", "3")
        }.report()
    }

    /**
     * contentView and touchableContentView return the same view.
     */
    override val contentView: View? get() = binding.valnoToContent

    override val svgaView: SvgaNetView? get() = binding.svgaView

    override val svgaAsset: String get() = "lucky_bag_broadcast.data"

    override val touchableContentView: CustomConstraintLayout get() = binding.valnoToContent

}
