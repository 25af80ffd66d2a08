package app.taltenor

import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent

class BagResultHandler(
    private val kind: Int,
    private val component: ValnoToComponent,
    private val event: ValnoToEvent,
) : (ValnoToResult) -> Unit {
    /**
     * Both branches behave the same. A return from invoke and a return from apply both end the
     * work, because nothing follows.
     */
    override fun invoke(result: ValnoToResult) {
        if (kind != 0) {
            component.apply {
                // A null isBusy counts as not busy. Opened events are never rescheduled.
                if (animState.isBusy == true || event.isOpen) return
                event.openIn = result.valnoToInfo.openIn
                // A zero or negative openIn dismisses instead of starting a countdown.
                if (event.openIn <= 0L) {
                    animState.dismiss()
                } else {
                    scheduleCountdown(event.type, event.openIn)
                }
            }
        } else component.apply {
            if (animState.isBusy == true || event.isOpen) return@apply
            event.openIn = result.valnoToInfo.openIn
            if (event.openIn <= 0L) {
                animState.dismiss()
            } else {
                scheduleCountdown(event.type, event.openIn)
            }
        }
    }
}

/**
 * The lucky-bag animation state of the room, as the result handler reads it: busy while the bag
 * animation shows; dismissing a bag that can open now refreshes the badges (which hides the
 * countdown labels).
 */
internal class BagAnimState(private val component: ValnoToComponent) {
    val isBusy: Boolean?
        get() = component.valnoToViewModel.animShown

    fun dismiss() = component.updateBadge()
}

internal val ValnoToComponent.animState: BagAnimState
    get() = BagAnimState(this)

/** Counts down the badge of a bag of [type] that opens in [openIn] ms. */
internal fun ValnoToComponent.scheduleCountdown(type: Int, openIn: Long) = startBadgeTimer(type, openIn)
