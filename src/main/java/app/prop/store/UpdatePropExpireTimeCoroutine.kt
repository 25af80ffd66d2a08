/*
 * Refreshes the expiry of one prop already held in the view model's list. It fetches the prop by
 * id, finds the matching item in mutableState, changes that item's expireIn in place and reposts
 * the same list so observers redraw. Failures are only logged.
 */
package app.prop.store

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.prop2.PropRepository
import com.telvilia.appbase.repository.prop.proto.UserPropItem

suspend fun updatePropExpireTimeCoroutine(item: UserPropItem, viewModel: BackgroundMineViewModel) {
    when (
        val result = PropRepository.getUserPropBackground(item.id!!)
    ) {
        is ApiSuccess -> {
            val userProp = result.data.userProp
            // Nothing changes if the response lacks the prop, its id or its expiry.
            if (userProp != null && userProp.id != null && userProp.expireIn != null) {
                val propId = userProp.id!!
                val expireIn = userProp.expireIn!!
                // If no list has been posted yet, the update is dropped.
                val state: List<UserPropItem>? = viewModel.mutableState.value
                if (state != null) {
                    for (stateProp in state) {
                        // The loop stops at the first match, so only one item with a given id is
                        // updated.
                        if (stateProp.id == propId) {
                            stateProp.expireIn = expireIn
                            // The same list instance is posted again because the item was changed
                            // in place rather than copied.
                            viewModel.mutableState.postValue(state)
                            break
                        }
                    }
                }
            }
        }
        else -> {
            LogUtil.warn("BackgroundMineViewModel", "updatePropExpireInTime failed, error: $result")
        }
    }
}
