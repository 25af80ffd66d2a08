/*
 * Hosts one gift-combo banner: it inflates the banner layout, binds a MultipleSendGiftEvent into
 * its animated content and tracks the shown event's code and count. show binds the event, makes
 * the view visible and starts a main-thread timer; after 2700 ms the timer clears the state and
 * notifies bannerAnimListener, and each new show cancels the previous timer. Click callbacks are
 * stored in fields and read at click time, so they may be set before or after the data. dismiss
 * cancels the timer, resets the state, hides the view and reports the end at once.
 */
package room.gift2

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telvilia.chatroom.repository.room.imnotify.proto.MultipleSendGiftEvent
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimContent
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.`GiftBannerAnimWidget$BannerAnimListener` as BannerAnimListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.dispatch3.AnalyticsEvent

/**
 * 房间礼物连送动画
 */
class GiftBannerView(context: Context) : FrameLayout(context) {

    val binding: AnalyticsEvent

    init {
        // Inflated with attachToRoot false and then added explicitly, so mView is the layout's own
        // root and can be cast to FrameLayout below.
        val mView = LayoutInflater.from(context).inflate(R.layout.chatroom2_widget_gift_banner_item, this, false)
        addView(mView)
        val content = mView.findViewById<GiftBannerAnimContent>(R.id.content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(mView.resources.getResourceName(R.id.content)))
        binding = AnalyticsEvent((mView as FrameLayout), 24, content)
    }
    private var avatarClickListener: ((MultipleSendGiftEvent) -> Unit)? = null
    private var giftClickListener: ((MultipleSendGiftEvent) -> Unit)? = null
    var bannerAnimListener: BannerAnimListener? = null

    var isShowing = false
    var eventCode = ""
    var curCount = 0L
    var hideJob: Job? = null

    /** The event shown last; the room component reads it when the banner finishes. */
    @set:JvmName("setDataValue") var data: MultipleSendGiftEvent? = null

    /**
     * Content click handlers are re-registered on each call and capture this event, so a click
     * reports the event bound most recently. The data property's setter is renamed setDataValue
     * because its default JVM name would clash with this method's signature.
     */
    fun setData(event: MultipleSendGiftEvent) {
        data = event
        eventCode = event.eventCode
        curCount = event.count
        (binding.content as GiftBannerAnimContent).setData(event)
        (binding.content as GiftBannerAnimContent).setOnAvatarClickListener {
            avatarClickListener?.invoke(event)
        }
        (binding.content as GiftBannerAnimContent).setOnGiftClickListener {
            giftClickListener?.invoke(event)
        }
    }

    fun show(event: MultipleSendGiftEvent, isUpdate: Boolean) {
        setData(event)
        isShowing = true

        if (this.visibility != VISIBLE) {
            this.visibility = VISIBLE
        }

        if (isUpdate) {
            bannerAnimListener?.onBannerAnimEnd(this)
        }

        hideJob?.cancel()
        // Cancelling first means repeated shows restart the countdown: shows at 0 ms and 1000 ms
        // reset the state only once, at 3700 ms. The timer itself does not change visibility.
        hideJob = GlobalScope.launch(
            context = Dispatchers.Main,
            block = {
                delay(2700)
                isShowing = false
                eventCode = ""
                curCount = 0
                bannerAnimListener?.onBannerAnimStart(this@GiftBannerView)
            },
        )
    }

    fun setOnAvatarClickListener(listener: ((MultipleSendGiftEvent) -> Unit)) {
        avatarClickListener = listener
    }

    fun setOnGiftClickListener(listener: ((MultipleSendGiftEvent) -> Unit)) {
        giftClickListener = listener
    }

    /** The avatar and gift callbacks, as the banner's Java click listener (GiftFaceClickListener) reads them. */
    fun getAvatarClickListener(): ((MultipleSendGiftEvent) -> Unit)? = avatarClickListener

    fun getGiftClickListener(): ((MultipleSendGiftEvent) -> Unit)? = giftClickListener

    /** A new event is shown (and its hide timer started); another one only rebinds the views. */
    fun setData(event: MultipleSendGiftEvent, isNew: Boolean) {
        if (isNew) show(event, false) else setData(event)
    }

    /** Hides the banner now: the pending hide is cancelled, the state reset and the end reported. */
    fun dismiss() {
        hideJob?.cancel()
        isShowing = false
        eventCode = ""
        curCount = 0
        visibility = GONE
        bannerAnimListener?.onBannerAnimEnd(this)
    }
}
