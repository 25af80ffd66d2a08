package app.norrelor

import androidx.lifecycle.viewModelScope
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch

/**
 * Shares the room event [eventId] with the user [userId] (see [ShareUserEventTask]); [onDone] runs
 * once the request has ended, whatever its outcome.
 */
fun PlaceholderViewModel.shareUserEventId(eventId: Long, userId: Long, onDone: () -> Unit) {
    val callback = object : SimpleResultCallback {
        override fun onSuccess() = onDone()

        override fun onError(code: Int?) = onDone()
    }
    viewModelScope.launch { ShareUserEventTask(eventId, userId, callback).share() }
}

/**
 * Shares the region activity named by [regionEventCode] and [regionActivityType] (either may be
 * blank) with the user [userId] (see [ShareRegionTask]).
 */
fun PlaceholderViewModel.shareRegion(regionEventCode: String?, regionActivityType: String?, userId: Long) {
    viewModelScope.launch {
        ShareRegionTask(regionEventCode.orEmpty(), regionActivityType.orEmpty(), userId).share()
    }
}
