/*
 * Sends one presence ping and reports the result to OnlineStatus.callback, doing nothing unless
 * OnlineStatus.online is true. Each run posts the next run to the IO handler five minutes later,
 * so the chain continues until online becomes false.
 */
package app.presence

import app.net.error.ErrorResult
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.threading.HandlerThreads
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import component.AppComponentProvider

suspend fun onlinePingTask() {

    if (!OnlineStatus.online) {
        return
    }

    LogUtil.debug("UserOnlineStatus", "uploadOnline")

    // Schedule the next ping while still online
    HandlerThreads.getIoHandler().postDelayed({
        GlobalScope.launch { onlinePingTask() }
    }, 5 * 60 * 1000L)

    when (val result = AppComponentProvider.userRepository().ping()) {
        is ApiSuccess -> {
            OnlineStatus.callback?.onSuccess()
        }

        else -> {
            OnlineStatus.callback?.onError((result as ErrorResult).code())
        }
    }
}
