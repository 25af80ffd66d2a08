/*
 * Registers a permanent observer on the app foreground LiveData that passes each change to
 * ViewActionHandler with code 12 and the view model.
 */
package app.dialog

import app.country.RegProfileViewModel
import app.chatroom.reception.FunctionObserver
import app.room.seat2.ViewActionHandler
import app.util2.AppForegroundTracker

class LiveDataObserverCoroutine(
    private val viewModel: RegProfileViewModel
) {
    fun observe() {
        // 监听应用前后台状态
        AppForegroundTracker.getInstance().foreground
            .observeForever(
                FunctionObserver(
                    ViewActionHandler(12, viewModel)
                )
            )
    }
}
