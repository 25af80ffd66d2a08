/*
 * Shows a WebGameEvent inside the BaseObvaNiaView frame. It takes the SVGA animation URL from the
 * event, builds the content view from widget_web_game, fills it from the event and reports a show
 * event. The binding is created only in createContentView. Every member that reads it, including
 * contentView, touchableContentView and svgaView, must therefore run after that call, or the
 * lateinit access throws.
 */
package com.telvilia.selmeria.module.obvania.components.webgame

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.animation.BaseObvaNiaView
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import java.net.URL
import app.ui.dispatch3.AnalyticsEvent
import app.ui.binding.WidgetWebGameBinding

class WebLorneNoAnimWidget : BaseObvaNiaView<Any?> {
    private lateinit var binding: WidgetWebGameBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun resolveSvgaUrl(event: Any?): URL? {
        // Any event other than a WebGameEvent throws ClassCastException here and in bindData.
        val curEvent = event as WebGameEvent
        return parseUrl(curEvent.animationUrl)
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_web_game, this, false)
        addView(view)
        binding = WidgetWebGameBinding.bind(view)

        // Clicks on the content go through WebGameClickListener, which calls back into this
        // widget's click listener.
        binding.content.onClickListener = WebGameClickListener(this)
        return binding.root
    }

    override fun bindData(event: Any?) {
        val curEvent = event as WebGameEvent

        binding.content.setData(curEvent)

        AnalyticsEvent("region_ba_show", 7).apply {
            putString("type", "1")
            putString("code", curEvent.webGameType.toString())
        }.report()
    }

    override val contentView: View? get() = binding.content

    /**
     * An empty asset name here means the animation comes from resolveSvgaUrl, not from a bundled
     * asset.
     */
    override val svgaAsset: String get() = ""

    override val touchableContentView: CustomConstraintLayout get() = binding.content

    override val svgaView: SvgaNetView? get() = binding.svgaView
}
