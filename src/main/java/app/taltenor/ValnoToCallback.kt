/*
 * Routes results from ValnoToComponent's view model requests by a type code fixed at construction,
 * and chains new instances with other codes as later callbacks. Button clicks (1, 2) pick a
 * pending event and request it with callback 5 or 6, which open a result dialog. A true flag (3)
 * fetches the room's list with callback 4, which opens or schedules each event. Code 0 hands
 * results to the redirect resolver, and the default code does so only when status is not 1.
 */
package app.taltenor

import android.view.View
import androidx.fragment.app.Fragment
import app.log.LogUtil
import app.media3.RedirectResolver
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToComponent

class ValnoToCallback(private val component: ValnoToComponent, private val type: Int) : (Any?) -> Unit {
    /** The grab of a lucky bag from its chat message button: the result goes to the status check. */
    constructor(component: ValnoToComponent) : this(component, 7)

    override fun invoke(p1: Any?) {
        when (this.type) {
            0 -> {
                val valnoToResult = p1 as ValnoToResult
                RedirectResolver.showValnoToResult(component.fragment, valnoToResult)
                return
            }
            1 -> {
                p1 as View
                // The scan runs under the pendingEvents lock. Code 1 takes the first event whose
                // type is not 3, code 2 below takes the first whose type is 3, and no match sends
                // nothing.
                synchronized(component.pendingEvents) {
                    val events = component.pendingEvents
                    val key = events.firstOrNull { it.type != 3 }
                    if (key != null) {
                        component.viewModel.value.requestValnoTo(key.userId, key.valnoToId, key.roomId, false, key.type, ValnoToCallback(component, 5))
                    }
                }
                return
            }
            2 -> {
                p1 as View
                synchronized(component.pendingEvents) {
                    val events = component.pendingEvents
                    val key = events.firstOrNull { it.type == 3 }
                    if (key != null) {
                        component.viewModel.value.requestValnoTo(key.userId, key.valnoToId, key.roomId, false, key.type, ValnoToCallback(component, 6))
                    }
                }
                return
            }
            3 -> {
                val show = p1 as Boolean?
                if (show != null && show && !component.effectShown) {
                    val roomId = component.roomBase.chatRoomLogic.roomId
                    if (roomId != null) {
                        component.viewModel.value.getRoomLuckyBags(roomId, ValnoToCallback(component, 4))
                    }
                }
                return
            }
            4 -> {
                val band = p1 as List<*>?
                component.effectShown = true
                LogUtil.debug("ValnoToComponent", "effect $band")
                if (!band.isNullOrEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    for (valnoToEvent in band as List<ValnoToEvent>) {
                        // An openIn of 0 or less opens at once, while a value such as 5 is handed
                        // to schedule instead.
                        if (valnoToEvent.openIn <= 0L) {
                            component.openNow(valnoToEvent)
                        } else {
                            component.schedule(valnoToEvent)
                        }
                    }
                }
                return
            }
            5 -> {
                val result = p1 as ValnoToResult
                showResult(component.fragment, result)
                return
            }
            6 -> {
                val result2 = p1 as ValnoToResult
                showResult(component.fragment, result2)
                return
            }
            else -> {
                val result2 = p1 as ValnoToResult
                val status: Int? = result2.valnoToInfo.status
                // A null status or any value but 1, such as 2, goes to the redirect resolver. Only
                // status 1 shows the result dialog.
                if (status == null || status != 1) {
                    RedirectResolver.showValnoToResult(component.fragment, result2)
                    return
                }
                showResult(component.fragment, result2)
                return
            }
        }
    }

    private fun showResult(fragment: Fragment, result: ValnoToResult) {
        // Showing a dialog after state is saved would throw, so that case only logs an error and
        // the result is not shown.
        if (!fragment.isStateSaved) {
            val dialog = ValnoToResultDialog()
            dialog.result = result
            dialog.show(fragment.parentFragmentManager, null)
        } else {
            LogUtil.error("ValnoToDetailDialog", "createAndShow. Can not perform this action after onSaveInstanceState")
        }
    }
}
