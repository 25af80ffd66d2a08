/*
 * Shows a lucky-wheel win broadcast on top of BaseObvaNiaWidget by naming its SVGA asset,
 * inflating its layout into itself and handing the base class the SVGA player and content views.
 * Binding casts the incoming data to a LotteryEvent and passes its fields to the
 * LuckyWheelBroadcastContent child. A click on that child is relayed with its room id to
 * onClickContentListener. Views are found through getCachedView, which keeps each findViewById
 * result per id.
 */
package com.telvilia.selmeria.module.obvania.components.luckywheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.telvilia.chatroom.repository.room.imnotify.proto.LotteryEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.obvania.components.base.BaseObvaNiaWidget
import com.opensource.svgaplayer.SVGAImageView

import java.util.HashMap

class LuckyWheelObvaNiaWidget : BaseObvaNiaWidget {

    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getSvgaAsset(): String {
        return "lw_broadcast.data"
    }

    override fun inflateView(): View {
        // With a root given, inflate attaches the layout to this widget and returns the widget, so
        // the apply block finds the content child among its own views; the relay reads
        // onClickContentListener at click time, so a listener set later still receives clicks.
        return LayoutInflater.from(context).inflate(R.layout.lucky_wheel_broadcast_anim_widget_layout, this)
            .apply {
                (getCachedView(R.id.lucky_wheel_content) as LuckyWheelBroadcastContent).onClickListener =
                    object : LuckyWheelBroadcastContent.ContentClickListener {
                        override fun onContentClick(roomId: String?) {
                            onClickContentListener?.onContentClick(roomId)
                        }
                    }
            }
    }

    override fun bind(data: Any) {
        // data must be a LotteryEvent; anything else fails this cast.
        val luckyWheelBroadcastDto = data as LotteryEvent
        getCachedView(R.id.lucky_wheel_content)?.let {
            it as LuckyWheelBroadcastContent
            // Null user face and icon URLs become empty strings, while roomId is passed through
            // and may stay null.
            it.bind(
                fromFace = luckyWheelBroadcastDto.userFace ?: "",
                lotteryIcon = luckyWheelBroadcastDto.lotteryIconUrl ?: "",
                prizeAmount = luckyWheelBroadcastDto.prizeAmount,
                prizeIcon = luckyWheelBroadcastDto.prizeIconUrl ?: "",
                roomId = luckyWheelBroadcastDto.roomId
            )
        }
    }

    override fun getSvgaView(): SVGAImageView {
        return getCachedView(R.id.lucky_wheel_svga_player_view) as SVGAImageView
    }

    override fun getContentView(): View {
        return getCachedView(R.id.lucky_wheel_content) as LuckyWheelBroadcastContent
    }

    /**
     * The map is created on first use; a null findViewById result is stored, but since get then
     * returns null the lookup is retried, so an id missing from the layout is searched again on
     * every call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        if (viewCache?.get(id) == null) {
            val view = findViewById<View>(id)
            viewCache?.set(id, view)
            return view
        }
        return viewCache?.get(id)
    }

}
