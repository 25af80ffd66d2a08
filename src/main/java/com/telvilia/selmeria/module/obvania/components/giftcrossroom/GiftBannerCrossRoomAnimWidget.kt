/*
 * Drives the cross-room gift banner through the BaseObvaNiaView hooks and hands all view work to a
 * GiftBannerCrossRoomAnimContent. createContentView must run before the other overrides, because
 * it initializes the lateinit binding that bindData and the view getters read. It also installs
 * the forwarder that routes content clicks to this widget's listener. resolveSvgaUrl picks the
 * animation by the same special-relation rule the content uses to pick its layout.
 */
package com.telvilia.selmeria.module.obvania.components.giftcrossroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.animation.BaseObvaNiaView
import app.log.LogUtil
import widgetbinding.ResultCallback
import com.telvilia.chatroom.repository.room.imnotify.proto.GiftSendCrossRoomEvent
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.CustomConstraintLayout
import java.net.URL

class GiftBannerCrossRoomAnimWidget
(context: Context, attrs: AttributeSet?) : BaseObvaNiaView<GiftSendCrossRoomEvent>(context, attrs) {

    private lateinit var binding: ResultCallback

    // Merged broadcasts and receivers without a special relation use the event's animationUrl.
    // Only the CP case, a non-merged receiver with a special relation, uses the receiver's own
    // animationUrl.
    override fun resolveSvgaUrl(event: GiftSendCrossRoomEvent): URL? {
        LogUtil.debug("GiftBannerCrossRoomAnimWidget", "animationUrl: ${event.animationUrl}")
        val toUserSingle = event.toUserSingle
        val resolve = when {
            event.broadcastAnimationMerge -> {
                event.animationUrl
            }
            toUserSingle != null && toUserSingle.hasSpecialRelation() -> {
                toUserSingle.animationUrl
            }
            else -> {
                event.animationUrl
            }
        }
        return parseUrl(resolve)
    }

    override val svgaAsset: String get() = ""

    override fun createContentView(): View {
        val root = LayoutInflater.from(context).inflate(2131558787, this, false)
        super.addView(root)
        // Throws ClassCastException if the inflated layout's root is not the content class.
        val contentView = root as GiftBannerCrossRoomAnimContent
        binding = ResultCallback(contentView, 27, contentView)
        contentView.onClickListener = GiftBannerClickForwarder(this)
        return binding.root as GiftBannerCrossRoomAnimContent
    }

    override fun bindData(event: GiftSendCrossRoomEvent) {
        (binding.content as GiftBannerCrossRoomAnimContent).setData(event)
    }

    override val contentView: View? get() {
        return binding.content as GiftBannerCrossRoomAnimContent
    }

    override val svgaView: SvgaNetView? get() {
        return (binding.content as GiftBannerCrossRoomAnimContent).getSvgaView()
    }

    override val touchableContentView: CustomConstraintLayout get() {
        return (binding.content as GiftBannerCrossRoomAnimContent).getTouchableContentView()
    }
}
